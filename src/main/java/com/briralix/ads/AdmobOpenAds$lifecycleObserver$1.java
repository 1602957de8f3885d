/*
 * Implements the androidx.lifecycle observer interface with five empty callbacks, so only f
 * changes the flow when the owner invokes it.
 */
package com.briralix.ads;

import androidx.lifecycle.b_2;
import androidx.lifecycle.k_2;

public final class AdmobOpenAds$lifecycleObserver$1 implements b_2 {
    /**
     * Every callback here ignores its owner argument and keeps no state, so the order of calls
     * does not matter.
     */
    @Override // androidx.lifecycle.b_2
    public final void a(k_2 owner) {
    }

    @Override // androidx.lifecycle.b_2
    public final void b(k_2 owner) {
    }

    @Override // androidx.lifecycle.b_2
    public final void c(k_2 owner) {
    }

    @Override // androidx.lifecycle.b_2
    public final void e(k_2 owner) {
    }

    @Override // androidx.lifecycle.b_2
    public final void g(k_2 owner) {
    }

    @Override // androidx.lifecycle.b_2
    public final void f(k_2 owner) {
        // Always fails with a NullPointerException.
        throw null;
    }
}

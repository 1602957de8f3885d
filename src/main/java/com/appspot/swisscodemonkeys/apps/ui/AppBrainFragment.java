/*
 * Base fragment that records each created fragment with Analytics and keeps every receiver
 * registered through registerLocalReceiver in a list. k unregisters all of them and clears the
 * list, and j calls a() once before passing itself to B.a as the y listener, which k removes again
 * with B.b.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.o;
import android.support.v4.app.y;

import java.util.ArrayList;
import java.util.List;

import vw.Analytics;

public class AppBrainFragment extends o implements y {
	private List receivers;

	/**
	 * Back stack listener callback; subclasses update their views here.
	 */
	@Override
	public void a() {
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);

		Analytics.trackFragment(this);
	}
	
	/**
	 * The list is created on first use; because k clears it, subclasses can register fresh
	 * receivers on each j without piling up duplicates.
	 */
	protected final void registerLocalReceiver( String action, BroadcastReceiver receiver ) {
		if ( receivers == null ) {
			receivers = new ArrayList();
		}
		receivers.add(receiver);
		android.support.v4.content.n.a(C).a(receiver, new IntentFilter(action));
	}
	
	@Override
	public final void b(boolean b) {
		// b throws a RuntimeException unless w is already true, so subclasses call b only once
		// that holds, as ManageAppsFragment does from j.
		if (!w)
			throw new RuntimeException("Better to call setHasOptionsMenu() in onResume().");

		super.b(b);
	}

	@Override
	public void j() {
		super.j();
		a();

		B.a((y) this);
	}

	@Override
	public void k() {
		super.k();

		B.b(this);
		
		if ( receivers != null ) {
			for ( BroadcastReceiver receiver : (List<BroadcastReceiver>)receivers ) {
				android.support.v4.content.n.a(C).a(receiver);
			}
			receivers.clear();
		}
	}
}

package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;

/**
 * Switch lookup table that maps the message-lite method constants to case indices.
 */
final class ClientRequest$1 {
    /**
     * One slot per constant from l.i.a(); constants are 1-based, so each stores at its value minus
     * one. Unset slots stay 0, which matches no case.
     */
    static final int[] switchMap = new int[l.i.a().length];

    static {
        // A constant absent at runtime throws NoSuchFieldError; catching it leaves that slot 0 and
        // lets the remaining entries load.
        try {
            switchMap[l.i.e - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[l.i.a - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[l.i.d - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[l.i.f - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[l.i.b - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[l.i.c - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[l.i.g - 1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[l.i.h - 1] = 8;
        } catch (NoSuchFieldError e) {}
    }
}

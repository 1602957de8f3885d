package com.appspot.swisscodemonkeys.apps.proto;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

/**
 * Switch lookup table that maps the message-lite method constants to case indices.
 */
final class ClientRequest$1 {
    /**
     * One slot per MethodToInvoke constant, indexed by its ordinal. Unset slots stay 0, which
     * matches no case.
     */
    static final int[] switchMap = new int[MethodToInvoke.values().length];

    static {
        // A constant absent at runtime throws NoSuchFieldError; catching it leaves that slot 0 and
        // lets the remaining entries load.
        try {
            switchMap[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}

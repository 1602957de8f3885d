/*
 * Builds the Room database kept in the file renvaren.db from the application context. RenvaRenDb
 * passes the shared INSTANCE to LazyKt.lazy, so invoke runs only when lazyDatabase is first read.
 */
package com.appspot.swisscodemonkeys.libhotapps.tracking.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.context.AppContext;
import app.core2.Debug;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for RenvaRenDb.lazyDatabase, so the database is built once on first access.
 */
public final class RenvaRenDbFactory extends Lambda<RenvaRenDb> implements Function0<RenvaRenDb> {
    public static final RenvaRenDbFactory INSTANCE = new RenvaRenDbFactory();

    public RenvaRenDbFactory() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public RenvaRenDb invoke() {
        Context context = AppContext.get();
        // The application context keeps the database from holding on to a shorter-lived context.
        RoomDatabase.Builder<RenvaRenDb> builder =
                Room.databaseBuilder(context.getApplicationContext(), RenvaRenDb.class, "renvaren.db");
        Debug.forceDatabaseFactoryInDebug();
        RoomDatabase database = builder.build();
        return (RenvaRenDb) database;
    }
}

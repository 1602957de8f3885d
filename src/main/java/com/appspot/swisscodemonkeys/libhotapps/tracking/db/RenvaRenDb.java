package com.appspot.swisscodemonkeys.libhotapps.tracking.db;

import androidx.room.RoomDatabase;

import app.installs.db.AppInfoDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Room database holding the `apps` and `click` tables; the concrete class is RenvaRenDb_Impl.
 */
public abstract class RenvaRenDb extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    // Database instance, built on first access.
    public static final Lazy<RenvaRenDb> lazyDatabase = LazyKt.lazy(RenvaRenDbFactory.INSTANCE);

    /**
     * Returns the single AppInfoDao for this database instance.
     */
    public abstract AppInfoDao dao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /** The database, built on first access. */
        public RenvaRenDb getInstance() {
            return lazyDatabase.getValue();
        }
    }
}

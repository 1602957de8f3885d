package scm.detector.db;

import common.context.AppContext;

import core.Debug;

import m.m.a.a;
import m.m.b.g_2;
import m.m.b.h_2;

public final class DatabaseProvider extends h_2 implements a<DetectorDatabase> {

    public static final DatabaseProvider instance = new DatabaseProvider();

    public DatabaseProvider() {
        super(0);
    }

    /**
     * Builds the single database file "detector_room.db" against the application context, not an
     * activity context.
     */
    @Override
    public DetectorDatabase a() {
        d.v.g_2.a<DetectorDatabase> builder = c.a.a.a.a.a(AppContext.Companion.get().getApplicationContext(), DetectorDatabase.class, "detector_room.db");

        Debug.isEnabled();

        // The returned instance is checked for null before use; a null build fails here rather
        // than later.
        DetectorDatabase instance = builder.a();
        g_2.a(instance, "Room.databaseBuilder(con…                 .build()");
        return instance;
    }
}

package scm.detector.db;

import app.detector.data.DetectorQueries;

import d.v.g_2;

import m.m.b.e_2;

public abstract class DetectorDatabase extends g_2 {

    public abstract DetectorQueries dao();

    /**
     * Built lazily through the provider, so the database is only created on first access.
     */
    public static final m.d_2 database = i.f.b.b.j.g_2.a(DatabaseProvider.instance);

    public static final class Companion {
        public Companion(e_2 marker) {
        }
    }

    public static final Companion companion = new Companion(null);
}

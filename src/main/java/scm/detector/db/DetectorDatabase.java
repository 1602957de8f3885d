/*
 * Declares the Room database whose one query interface comes from dao(), and keeps a process-wide
 * lazy delegate that builds it through DatabaseProvider on first access.
 */
package scm.detector.db;

import app.detector.data.DetectorQueries;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DetectorDatabase extends RoomDatabase {

    public abstract DetectorQueries dao();

    public static final kotlin.Lazy<DetectorDatabase> instance$delegate = kotlin.LazyKt.lazy(DatabaseProvider.instance);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);
}

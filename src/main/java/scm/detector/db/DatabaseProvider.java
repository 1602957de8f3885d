/*
 * Lazily builds the Room database stored in the file "detector_room.db" from the application
 * context that AppContext supplies. Its single shared instance is a no-argument Kotlin function
 * that a lazy delegate holds, so invoke runs once, on first access, and returns the built
 * database.
 */
package scm.detector.db;

import app.context.AppContext;

import app.core2.Debug;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DatabaseProvider extends Lambda<DetectorDatabase> implements Function0<DetectorDatabase> {

    public static final DatabaseProvider instance = new DatabaseProvider();

    public DatabaseProvider() {
        super(0);
    }

    @Override
    public DetectorDatabase invoke() {
        RoomDatabase.Builder<DetectorDatabase> builder = Room.databaseBuilder(AppContext.get().getApplicationContext(), DetectorDatabase.class, "detector_room.db");

        Debug.isEnabled();

        DetectorDatabase instance = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Room.databaseBuilder(con…                 .build()");
        return instance;
    }
}

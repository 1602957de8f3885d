/*
 * Lazily turns an AppData's stored result bytes back into an AppResult by gunzipping them and
 * parsing the protobuf stream. It keeps the AppData it was built with and reads that object's
 * buffer only when invoke runs, so each call repeats the decompression.
 */
package app.detector.data;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.detector.proto.AppResult;

// Decompresses and parses the stored app result; falls back to the default instance on I/O errors.
public final class AppResultParser extends Lambda<AppResult> implements Function0<AppResult> {
    public final AppData appData;

    @Override
    public AppResult invoke() {
        try {
            // array() returns the whole backing array and ignores the buffer's position, which
            // matches AppData because it wraps a full array starting at offset 0.
            byte[] byteArray = appData.appResultBytes.array();
            Intrinsics.checkExpressionValueIsNotNull(byteArray, "appResultBytes.array()");

            BufferedInputStream bufferedInputStream = new BufferedInputStream(
                    new GZIPInputStream(
                            new ByteArrayInputStream(byteArray)
                    )
            );

            AppResult appResult;
            try {
                appResult = AppResult.parseFrom(bufferedInputStream);
            } catch (Throwable cause) {
                try {
                    throw cause;
                } finally {
                    CloseableKt.closeFinally(bufferedInputStream, cause);
                }
            }

            CloseableKt.closeFinally((Closeable) bufferedInputStream, (Throwable) null);
            return appResult;

        } catch (IOException e) {
            e.printStackTrace();
            return AppResult.DEFAULT_INSTANCE;
        }
    }

    public AppResultParser(AppData appData) {
        super(0);
        this.appData = appData;
    }
}

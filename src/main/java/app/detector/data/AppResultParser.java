package app.detector.data;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import m.m.a.a;
import m.m.b.g_2;
import m.m.b.h_2;

import app.detector.proto.AppResult;

// Decompresses and parses the stored app result; falls back to the default instance on I/O errors.
public final class AppResultParser extends h_2 implements a<AppResult> {
    public final AppData appData;

    /**
     * Inflates the gzipped result bytes and parses them; any IOException, including a corrupt or
     * empty gzip header, yields the default instance instead of throwing.
     */
    @Override
    public Object a() {
        try {
            // array() exposes the wrapped backing array, so this reads the bytes given to
            // ByteBuffer.wrap in AppData, not a copy.
            byte[] byteArray = appData.appResultBytes.array();
            g_2.a(byteArray, "appResultBytes.array()");

            BufferedInputStream bufferedInputStream = new BufferedInputStream(
                    new GZIPInputStream(
                            new ByteArrayInputStream(byteArray)
                    )
            );

            AppResult appResult;
            try {
                appResult = i.f.e.m_2.a(AppResult.DEFAULT_INSTANCE, bufferedInputStream);
            } catch (Throwable cause) {
                try {
                    throw cause;
                } finally {
                    i.f.b.b.j.g_2.a(bufferedInputStream, cause);
                }
            }

            // Reached only after a successful parse; closes the stream with no pending failure.
            i.f.b.b.j.g_2.a((Closeable) bufferedInputStream, (Throwable) null);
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

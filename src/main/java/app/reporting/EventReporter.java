package app.reporting;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.core2.HttpRequestConfig;
import app.events.EventSource;
import app.net.ApiClient;

/**
 * Sends event reports (serialized protobuf messages) to the event server after a delay, one
 * request per event: POST to the server URL plus the source's name.
 */
public class EventReporter {
    public static final HttpRequestConfig serverConfig;

    static {
        HttpRequestConfig.ServerUrlsBuilder builder = HttpRequestConfig.newBuilder("https://events.example");
        builder.defaultValue = "/api/event/";
        builder.key2 = "server_events";
        serverConfig = builder.build();
    }

    /** Delay in ms for events that need not go out at once. */
    public final long defaultDelay = 10000L;

    /**
     * A single thread, so reports go out one at a time, in order of their due time.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final ApiClient client = new ApiClient(serverConfig);

    /**
     * The array is captured by reference, not copied. Changing it before the delay ends changes
     * what is sent.
     */
    public void send(final EventSource source, final byte[] event, long delay) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    client.send(event, source.name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delay, TimeUnit.MILLISECONDS);
    }
}

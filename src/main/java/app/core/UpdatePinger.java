/*
 * Gathers ping data in a private file and sends it to the server no sooner than a shared deadline.
 * The deadline is kept in preferences under "update_ping_deadline" and mirrored in the deadline
 * field. scheduleUpdate posts pingRunnable only when the stored deadline is earlier than the one
 * already scheduled. pingRunnable clears both copies, removes the file and sends the saved ping.
 * On failure it saves the ping back and pushes the deadline out by a delay that grows by 10% after
 * each failed attempt.
 */
package app.core;

import android.content.Context;

import app.core2.DelayedPost;
import app.core2.UiUtils;
import app.core2.PrefEditor;
import app.core2.PrefStore;
import app.core2.AppBrainPrefs;
import app.core2.TaskQueue;
import app.context.AppContext;
import com.google.protobuf.CodedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import proto.model.ErrorType;
import proto.model.EventMessage;
import proto.model.PingMessage;
import proto.model.UpdateResponse;

/**
 * Collects updates and sends them regularly.
 */
public class UpdatePinger {

    /**
     * Deadline for reporting updates.
     */
    public long deadline = Long.MAX_VALUE;
    /**
     * Queue that runs the ping and event tasks.
     */
    public final TaskQueue scheduler = new TaskQueue(true);

    /**
     * The lazily created instance that getInstance returns.
     */
    public static UpdatePinger instance;

    /**
     * Checks the deadline for sending an update message and reschedules the update accordingly.
     */
    public final Runnable deadlineCheck = new Runnable() {
        @Override
        public void run() {
            scheduleUpdate();
        }
    };

    /**
     * Returns the shared instance.
     */
    public static synchronized UpdatePinger getInstance() {
        if (instance == null) {
            instance = new UpdatePinger();
        }
        return instance;
    }

    public final PingMessage loadPing() {
        try {
            // Any failure, including a missing file, makes this return null, which callers treat
            // as no pending ping.
            InputStream fileIn = AppContext.getContext().openFileInput(PING_FILENAME);
            try {
                return PingMessage.parseFrom(fileIn);
            } finally {
                fileIn.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public final void savePing(PingMessage ping) {
        try {
            OutputStream fileOut =
                    AppContext.getContext().openFileOutput(PING_FILENAME, Context.MODE_PRIVATE);
            try {
                // Sizing the buffer to the message lets it be written in one pass; flush is still
                // needed before close or the buffered bytes are lost.
                int bufferSize =
                        ping.getSerializedSize();
                CodedOutputStream out = CodedOutputStream.newInstance(fileOut, bufferSize);
                ping.writeTo(out);
                out.flush();
            } finally {
                fileOut.close();
            }
        } catch (Exception ignore) {
            // There is not much we can do here.
        }
    }

    /**
     * Returns a new event message with the given error type.
     */
    public static EventMessage.Builder buildEvent(ErrorType errorType) {
        EventMessage.Builder builder = EventMessage.newBuilder();
        int errorCode = errorType.number;
        // copyOnWrite is repeated before each change so the builder's own instance is changed;
        // each field is set together with its bitField flag.
        builder.copyOnWrite();
        EventMessage event = builder.instance;
        event.bitField |= 8;
        event.errorCode = errorCode;
        long currentTimeMillis = System.currentTimeMillis();
        builder.copyOnWrite();
        EventMessage timedEvent = builder.instance;
        timedEvent.bitField |= 4;
        timedEvent.timestampMs = currentTimeMillis;
        return builder;
    }

    public void enqueue(EventMessage.Builder eventBuilder) {
        final EventMessage event = eventBuilder.build();
        // Events run on the same queue as pings and are limited to an age of one day.
        scheduler.execute(new ConversionEventTask(this, event, EVENTS_MAX_AGE));
    }

    public static PingMessage.Builder getPingBuilder(UpdatePinger pinger) {
        // Starting from the saved ping lets new data add to a ping that has not been sent yet.
        PingMessage previousPing = pinger.loadPing();
        if (previousPing == null) {
            return PingMessage.newBuilder();
        } else {
            return (PingMessage.Builder) previousPing.toBuilder();
        }
    }

    /**
     * The runnable that creates the ping message and sends it to the server.
     */
    public final Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            // Reset the deadline before sending.
            saveDeadline(Long.MAX_VALUE);
            // Both the stored and in-memory deadlines go back to "none", so a later scheduleUpdate
            // can post again.
            deadline = Long.MAX_VALUE;

            PingMessage ping = loadPing();

            try {
                // The file is removed before sending, so a ping is not sent twice; on failure it
                // is written back.
                AppContext.getContext().deleteFile(PING_FILENAME);
            } catch (Exception ignore) {
            }

            if (ping != null) {
                UpdateResponse reply = null;
                try {
                    byte[] res = ProtoRequestHandler.getInstance().request(ping, "up");
                    if (res != null) {
                        reply = UpdateResponse.parseFrom(res);
                    }
                } catch (Exception ignore) {
                }
                if (reply == null) {
                    // Keep the ping for a later attempt.
                    savePing(ping);
                    // Uses the delay from before this failure, so the first retry comes about 60 s
                    // later.
                    postponeDeadline(delayMillis);
                    // Back off before the next attempt.
                    double millis = (double) delayMillis * DELAY_GROWTH;
                    // Delays grow 60000, 66000, 72600 ms and so on, capped at one day.
                    delayMillis = Math.min((long) millis, DELAY_MAX);
                } else {
                    // A successful reply resets the backoff to one minute.
                    delayMillis = DELAY_INITIAL;
                    try {
                        ServerConfig.Holder.INSTANCE.logEvent(reply.getValue());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    if (ping.logPingCount) {
                        ServerConfig.Holder.INSTANCE.logEvent("pingcount");
                    }
                }
            }
        }
    };

    /**
     * Current retry backoff in ms; only pingRunnable changes it.
     */
    public long delayMillis = DELAY_INITIAL;

    public Map<Integer, Integer> errorCounts = new HashMap<Integer, Integer>();

    public UpdatePinger() {
        // The PACKAGE_MANAGER_FAILURE code starts with a count of 1.
        errorCounts.put(ErrorType.PACKAGE_MANAGER_FAILURE.number, 1);
    }

    /**
     * Moves the ping deadline earlier if the given delay ends before it.
     */
    public final void postponeDeadline(long millis) {
        long newDeadline = System.currentTimeMillis() + millis;
        // An unset key reads as Long.MAX_VALUE, so any finite delay moves the deadline.
        if (newDeadline < ServerConfig.Holder.INSTANCE.getStore().getLong("update_ping_deadline",
                Long.MAX_VALUE)) {
            saveDeadline(newDeadline);
            scheduleUpdate();
        }
    }

    /**
     * Schedule a ping to the server.
     */
    public final void scheduleUpdate() {
        long target = ServerConfig.Holder.INSTANCE.getStore().getLong("update_ping_deadline",
                Long.MAX_VALUE);
        // A stored deadline no earlier than the one already posted is left alone, which avoids
        // posting the same ping twice.
        if (target < deadline) {
            deadline = target;
            long delta = target - System.currentTimeMillis();
            // Deadlines that are past or very close still wait 1000 ms; a target 200 ms away, or 5
            // s ago, gives a delta of 1000.
            delta = Math.max(MIN_DELTA, delta);
            UiUtils.runOnUiThread(new DelayedPost(scheduler, pingRunnable, delta));
        }
    }

    public final void saveDeadline(long deadline) {
        PrefStore store = ServerConfig.Holder.INSTANCE.getStore();
        PrefEditor editor = new PrefEditor(store);
        editor.putLong("update_ping_deadline", deadline);
        // The edit is committed through the shared preferences helper so later reads of the key
        // see it.
        AppBrainPrefs.applyEditor(editor);
    }

    /**
     * Filename to store the ping message.
     */
    private static final String PING_FILENAME = "com.appbrain.ping";
    /**
     * Initial delay between ping attempts.
     */
    private static final long DELAY_INITIAL = 60000L;
    /**
     * Upper bound of the retry backoff: one day in ms.
     */
    private static final long DELAY_MAX = 86400000L;

    /**
     * The maximum age of events.
     */
    private static final long EVENTS_MAX_AGE = 86400000L;

    /**
     * Factor by which the delay grows after each failed update.
     */
    private static final double DELAY_GROWTH = 1.1;
    /**
     * Smallest wait before a scheduled ping runs, in ms.
     */
    private static final long MIN_DELTA = 1000;
}

package app.core;

import lib.ads.EventReporter;

import proto.model.ClientEvent;

/**
 * A logger class which logs events to the server.
 */
public class EventLogger implements EventReporter {
  public static EventLogger instance;

  public static synchronized EventLogger getInstance() {
    if (instance == null) {
      instance = new EventLogger();
    }
    return instance;
  }

  @Override
  public void report(String message, int level) {
    // Only consider event if the services are enabled
    if (!Billing.instance.isEnabled()) {
      return;
    }

    // Some remote controls can turn off the updating of stats
    if (ServerConfig.Holder.INSTANCE.getInt("convoff", 0) != 0) {
      return;
    }

    // Crop message length
    if (message != null && message.length() > 20) {
      message = message.substring(0, 20);
    }

    ClientEvent.Builder builder = ClientEvent.newBuilder();
    long now = System.currentTimeMillis();
    builder.copyOnWrite();
    ClientEvent timedEvent = builder.instance;
    // Bit 4 marks the time as set, and bit 2 below marks the level.
    timedEvent.bitField0 |= 4;
    timedEvent.timeMillis = now;
    builder.setMessage(message);
    builder.copyOnWrite();
    ClientEvent leveledEvent = builder.instance;
    leveledEvent.bitField0 |= 2;
    leveledEvent.level = level;
    ClientEvent event = builder.build();

    // Let the update pinger post the event
    UpdatePinger pinger = UpdatePinger.getInstance();
    // Posting runs on the pinger's executor, so report does not block the caller.
    pinger.scheduler.execute(new ConversionEventTask(pinger, event, 10000L));
  }
}

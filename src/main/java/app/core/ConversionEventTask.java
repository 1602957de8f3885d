package app.core;

import app.proto.PingMessage;
import app.proto.UpdateEvent;

import i.f.e.m_2;

/**
 * Adds one event to the pending ping, saves it, and pushes the send deadline.
 */
public class ConversionEventTask implements Runnable {

  public final UpdatePinger eventStore;
  public final UpdateEvent event;
  public final long timestamp;

  public ConversionEventTask(UpdatePinger eventStore, UpdateEvent event, long timestamp) {
    this.eventStore = eventStore;
    this.event = event;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    // For counted events with an entry in errorCounts, each send uses up one unit. At zero the
    // event is dropped. Keys with no entry are never limited.
    if (event.isCounted()) {
      Integer errorCount = eventStore.errorCounts.get(event.key);
      if (errorCount != null) {
        if (errorCount <= 0) {
          return;
        }
        eventStore.errorCounts.put(event.key, errorCount - 1);
      }
    }
    m_2.b pingBuilder = UpdatePinger.getPingBuilder(eventStore);
    UpdateEvent event = this.event;
    pingBuilder.h();
    PingMessage.addEvent((PingMessage) pingBuilder.e, event);
    eventStore.savePing((PingMessage) pingBuilder.f());
    eventStore.postponeDeadline(timestamp);
  }
}

/*
 * Appends one update event to the stored ping and saves it, then calls postponeDeadline with the
 * task's timestamp; counted events can be dropped before that.
 */
package app.core;

import proto.model.PingMessage;
import app.proto.UpdateEvent;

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
    // Counted events are limited per key by errorCounts. A missing key means no limit, a positive
    // count is decremented, and zero or less drops the event. Example: a count of 1 lets one event
    // through and stores 0, and the next event is dropped.
    if (event.isCounted()) {
      Integer errorCount = eventStore.errorCounts.get(event.key);
      if (errorCount != null) {
        if (errorCount <= 0) {
          return;
        }
        eventStore.errorCounts.put(event.key, errorCount - 1);
      }
    }
    PingMessage.Builder pingBuilder = UpdatePinger.getPingBuilder(eventStore);
    UpdateEvent event = this.event;
    pingBuilder.copyOnWrite();
    PingMessage.addEvent((PingMessage) pingBuilder.instance, event);
    eventStore.savePing((PingMessage) pingBuilder.build());
    eventStore.postponeDeadline(timestamp);
  }
}

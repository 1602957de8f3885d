/*
 * Builds an install event from a package name and version code and appends it to the stored ping's
 * install events. It then saves the ping and calls postponeDeadline with the task's timestamp.
 */
package app.core;

import app.proto.InstallEvent;
import app.proto.PingMessage;

import i.f.e.c_2;
import i.f.e.m_2;
import i.f.e.o_2;

public class InstallEventTask implements Runnable {

  public final UpdatePinger eventStore;
  public final String packageName;
  public final int versionCode;
  public final long timestamp;

  public InstallEventTask(UpdatePinger eventStore, String packageName, int versionCode, long timestamp) {
    this.eventStore = eventStore;
    this.packageName = packageName;
    this.versionCode = versionCode;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    m_2.b eventBuilder = InstallEvent.newBuilder();
    String packageName = this.packageName;
    eventBuilder.h();
    InstallEvent.setPackageName((InstallEvent) eventBuilder.e, packageName);
    int versionCode = this.versionCode;
    eventBuilder.h();
    InstallEvent installEvent = (InstallEvent) eventBuilder.e;
    // The version code is written directly on the message, with the value 2 set in bitField
    // alongside it.
    installEvent.bitField |= 2;
    installEvent.versionCode = versionCode;

    m_2.b pingBuilder = UpdatePinger.getPingBuilder(eventStore);
    pingBuilder.h();
    PingMessage ping = (PingMessage) pingBuilder.e;
    o_2.e_2<InstallEvent> installEvents = ping.installEvents;
    // Copy the list first if it can't be modified in place.
    if (!((c_2) installEvents).d) {
      ping.installEvents = m_2.a(installEvents);
    }
    // The add happens only after the list has been swapped for a copy where needed, as checked
    // above.
    ping.installEvents.add((InstallEvent) eventBuilder.f());
    eventStore.savePing((PingMessage) pingBuilder.f());
    eventStore.postponeDeadline(timestamp);
  }
}

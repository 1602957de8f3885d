/*
 * Picks and shows interstitial ads tied to app events, such as a user coming back or an activity
 * starting. showForEventType is the entry point: under the instance lock, and only when enabled
 * and at least 2 seconds after the last shown interstitial, it loads the configured events. It
 * keeps those matching the kind and the caller's filter and tries them until one shows.
 * getComebackEvents decodes the stored event list and applies the comeback mode setting.
 * showInterstitial builds ad options and placement configs from the event, falling back to config
 * defaults, and records the time of a successful show.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import app.core2.Utils;
import lib.ads.AdOptions;
import lib.ads.ComebackSettings;
import com.google.protobuf.InvalidProtocolBufferException;
import proto.model.EventStore;
import model.protocol.OfferWallSource;
import proto.model.OfferEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages the choice of interstitial ad to show.
 */
public class InterstitialManager2 {
  /**
   * Used to implement the singleton pattern.
   */
  public static class SingletonHolder {
    /**
     * The holder-class idiom creates the singleton on the first getInstance call.
     */
    public static final InterstitialManager2 INSTANCE = new InterstitialManager2(null);
  }

  public static InterstitialManager2 getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Interface to decide if an interstitial event should be shown or not
   */
  public interface EventFilter {
    boolean accept(OfferEvent event);
  }

  /**
   * The time of the last displayed interstitial. If after this time some time has elapsed, we are
   * allowed to show another interstitial.
   */
  public long lastShownTime = Long.MIN_VALUE;

  /**
   * When false, showForEventType returns at once without showing anything.
   */
  public boolean enabled = true;

  public InterstitialManager2(EventTypeSwitchMap switchMap) {
  }

  public final List<OfferEvent> getComebackEvents() {
    List<OfferEvent> events = new ArrayList<>();

    ServerConfig appSettings = ServerConfig.Holder.INSTANCE;
    // Events are stored as URL-safe Base64 of a serialized EventStore. A missing value, or
    // malformed Base64 or protobuf data, leaves the list empty before the mode is applied.
    String encodedEvents = appSettings.getString("actintevts", null);
    if (encodedEvents != null) {
      try {
        byte[] bytes = Base64.decode(encodedEvents, Base64.URL_SAFE);
        EventStore eventList = EventStore.parseFrom(bytes);
        events.addAll(eventList.events);
      } catch (InvalidProtocolBufferException | IllegalArgumentException ex) {
        // Invalid stored events are ignored.
      }
    }

    // The stored int is an ordinal of ComebackSettings.Mode. The default, FROM_DASHBOARD, returns
    // the decoded events unchanged.
    ComebackSettings.Mode comebackMode = ComebackSettings.Mode.values()[appSettings.prefStore()
            .getInt("usrcmbtr_conf", ComebackSettings.Mode
                    .FROM_DASHBOARD.ordinal())];
    if (comebackMode != ComebackSettings.Mode.FROM_DASHBOARD) {
      if (comebackMode == ComebackSettings.Mode.OFF) {
        // OFF strips every USER_COMEBACK event and keeps the other kinds.
        Iterator<OfferEvent> it = events.iterator();
        while (it.hasNext()) {
          OfferEvent event = it.next();
          if (event.getKind() == OfferEvent.EventKind.USER_COMEBACK) {
            it.remove();
          }
        }
      } else if (comebackMode == ComebackSettings.Mode.ON) {
        // Add a comeback event if none exists.
        boolean hasComebackEvent = false;
        for (OfferEvent event : events) {
          if (event.getKind() == OfferEvent.EventKind.USER_COMEBACK) {
            hasComebackEvent = true;
          }
        }
        // The added event has a 5-minute window, kind USER_COMEBACK, the name event_user_comeback
        // and a weight of 1.0.
        if (!hasComebackEvent) {
          OfferEvent.Builder eventBuilder = OfferEvent.newBuilder();
          OfferEvent.Window.Builder windowBuilder = OfferEvent.Window.newBuilder();
          windowBuilder.copyOnWrite();
          OfferEvent.Window window = windowBuilder.instance;
          // Bit 1 marks durationMillis as set, and bit 8 below likewise marks weight.
          window.bitField0 = 1 | window.bitField0;
          window.durationMillis = 5 * 60 * 1000L;
          eventBuilder.copyOnWrite();
          OfferEvent.setWindow((OfferEvent) eventBuilder.instance, windowBuilder);
          eventBuilder.copyOnWrite();
          OfferEvent.setKind((OfferEvent) eventBuilder.instance, OfferEvent.EventKind.USER_COMEBACK);
          eventBuilder.copyOnWrite();
          OfferEvent.setName((OfferEvent) eventBuilder.instance, "event_user_comeback");
          eventBuilder.copyOnWrite();
          OfferEvent weightedEvent = (OfferEvent) eventBuilder.instance;
          weightedEvent.bitField0 = 8 | weightedEvent.bitField0;
          weightedEvent.weight = 1.0;
          events.add((OfferEvent) eventBuilder.build());
        }
      } else {
        Utils.logWarningMessage("Unhandled config: " + comebackMode);
      }
    }
    return events;
  }

  /**
   * Maybe shows an interstitial for the passed event.
   */
  public final boolean showInterstitial(Context context, OfferEvent
          e) {
    AdOptions adFilter = new AdOptions();
    adFilter.setTag(e.tag);
    // Mode 1 selects fullscreen and mode 2 selects dialog; other values keep the AdOptions
    // default.
    if (e.hasMode()) {
      if (e.mode == 1) {
        adFilter.screenType = AdOptions.ScreenType.FULLSCREEN;
      } else if (e.mode == 2) {
        adFilter.screenType = AdOptions.ScreenType.DIALOG;
      }
    }

    // Determine the values to use for the different strategies
    PlacementConfig interstitialShowConfig;
    // Bits 2 and 4 tell whether the event carries its own interstitial and offerwall configs.
    // Otherwise the factory builds defaults from the given keys and fallback numbers.
    if ((e.bitField0 & 2) == 2) {
      interstitialShowConfig = e.getInterstitialConfig();
    } else {
      interstitialShowConfig = PlacementConfig.Factory.instance.create("intldint", 0,
              "intldsam", 1.0);
    }
    PlacementConfig offerWallConfig;
    if ((e.bitField0 & 4) == 4) {
      offerWallConfig = e.getOfferwallConfig();
    } else {
      offerWallConfig = PlacementConfig.Factory.instance.create("offerwall", 24 * 60 * 60,
              "intshsam", 1.0);
    }
    double rate;
    if (e.hasWeight()) {
      rate = e.weight;
    } else {
      // Without an event weight, the rate comes from AdRequests.create().
      rate = AdRequests.create();
    }

    // Determine the OfferWallSource to use for tracking
    OfferWallSource eventType;
    // Kinds other than these two map to a null source and are logged at debug level, but the show
    // attempt still proceeds.
    switch (e.getKind()) {
      case USER_COMEBACK:
        eventType = OfferWallSource.USER_COMEBACK_INTERSTITIAL_EVENT;
        break;
      case ACTIVITY_STARTED:
        eventType = OfferWallSource.ACTIVITY_STARTED_INTERSTITIAL_EVENT;
        break;
      default:
        Utils.logDebugMessage("Missing OfferWallSource for InterstitialEventType " + e.getKind());
        eventType = null;
    }

    // Try to show an interstitial for this event.
    InterstitialManager manager = new InterstitialManager(new AdRequest(adFilter),
            interstitialShowConfig, null,
            null, false);
    manager.preloadFor(context);
    boolean didShow = manager.show(context, offerWallConfig, rate, eventType);
    // Only a successful show updates lastShownTime, so a failed attempt does not start the
    // 2-second quiet period.
    if (didShow) {
      lastShownTime = SystemClock.elapsedRealtime();
    }
    return didShow;
  }

  public void showForEventType(Context activity, OfferEvent.EventKind type, EventFilter filter) {
    // Holding the lock for the whole attempt stops concurrent callers from both passing the
    // 2-second check before lastShownTime is updated.
    synchronized (this) {
      if (!enabled) {
        return;
      }

      // Ensure that only ONE activity is allowed to show an interstitial in a 2 second time frame.
      if (lastShownTime <= SystemClock.elapsedRealtime() - 2000) {
        // Example: after a show at elapsed time 10000 ms, a call at 11500 is skipped because 10000
        // > 9500, while a call at 12000 may show. The initial Long.MIN_VALUE lets the first call
        // through. Events are decoded afresh on each call, and the loop stops at the first one
        // that shows, so each call shows at most one interstitial.
        for (OfferEvent event : getComebackEvents()) {
          if (event.getKind() == type && filter.accept(event)) {
            if (showInterstitial(activity, event)) {
              break;
            }
          }
        }
      }
    }
  }
}

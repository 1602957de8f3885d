/*
 * Serves as the JavaScript bridge for an offer-wall WebView and builds one OfferWallImpression,
 * which is sent through RecordStore at most once. The page passes encoded offer data to
 * setImpressionParams, which decodes it on the UI thread or a pool thread, drops installed
 * packages and publishes an ImpressionData under the ImpressionData.class monitor.
 * getShowableOffers waits a bounded time for that data, moves the state from STARTING to SHOWN and
 * returns the showable extras. The impression is sent right away or, when timed, on the first
 * tracked click. Bridge calls arrive on a WebView thread, so most builder edits are posted to the
 * main handler.
 */
package app.core;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.appbrain.AdId;
import app.core2.BackgroundTask;
import app.core2.Experiments;
import app.core2.PackageUtil;
import app.core2.UiUtils;
import app.core2.Utils;
import app.events.AppEvent;
import app.events.EventType;
import app.events.TimingMetric;
import app.proto.ImpressionResponse;
import app.proto.OfferList;
import app.proto.OfferWallImpression;

import com.appbrain.KeepClass;


import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public class OfferWallJsInterface implements KeepClass {
	/**
	 * packageNames and extras are parallel lists of offers whose package is not installed;
	 * installedCount counts the skipped ones; valid is false when the data could not be decoded.
	 */
	public static class ImpressionData {
		public List<String> packageNames = new ArrayList<String>();
		public List<String> extras = new ArrayList<String>();
		public int installedCount;
		public boolean valid = true;
	}

	/**
	 * Moves from STARTING to SHOWN in getShowableOffers and to IMPRESSION_SENT in sendImpression;
	 * NO_TRACKING, set through setNoTracking, blocks both the impression and click tracking.
	 */
	public enum TrackingState {
		STARTING,
		SHOWN,
		IMPRESSION_SENT,
		NO_TRACKING
	}

	public interface OfferWallListener {
		void onClicked();

		void onClose();

		void onShowOfferWall();
	}

	public final Activity activity;
	public final OfferWallListener listener;
	public final boolean timed;
	public final AdId adInfo;
	/**
	 * Accumulates the impression across calls; each write goes through copyOnWrite before touching
	 * instance fields directly.
	 */
	public final OfferWallImpression.Builder eventBuilder = OfferWallImpression.newBuilder();
	/**
	 * Volatile because the bridge thread and the main thread both read and write it.
	 */
	public volatile TrackingState state = TrackingState.STARTING;
	public long creationTime;
	/**
	 * Set when offers are reported in timed mode; sendImpression subtracts it to get the
	 * impression delay.
	 */
	public long impressionStartTime;
	/**
	 * Null until setImpressionParams finishes; written and waited on under the
	 * ImpressionData.class monitor.
	 */
	public ImpressionData impressionData = null;

	public OfferWallJsInterface(Activity activity, boolean timed,
			OfferWallListener listener, AdId adInfo) {
		this.activity = activity;
		this.listener = listener;
		this.timed = timed;
		this.adInfo = adInfo;
		creationTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Disables the impression and click tracking.
	 */
	public void setNoTracking() {
		state = TrackingState.NO_TRACKING;
	}

	/**
	 * Sends the impression once, if the suggest param is present.
	 */
	public void sendImpression() {
		if (state == TrackingState.NO_TRACKING) {
			// Don't send the impression if there is no tracking.
			return;
		}
		// An impression needs the suggest param on the builder and goes out at most once; any
		// other call is only logged.
		if (!eventBuilder.hasSuggestParam() || state == TrackingState.IMPRESSION_SENT) {
			DebugLog.LogEntry entry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "imp_wrongstate");
			entry.addMessage("sendImpression where state was "
					+ state.name() + " suggest param present: "
					+ eventBuilder.hasSuggestParam());
			entry.submit();
			return;
		}
		// Set before the request starts, so a second call made while the request is in flight is
		// rejected.
		state = TrackingState.IMPRESSION_SENT;
		if (timed) {
			long time = SystemClock.elapsedRealtime() - impressionStartTime;
			eventBuilder.copyOnWrite();
			OfferWallImpression impression = eventBuilder.instance;
			// Bit 4 is set together with impressionDelay so the field counts as present.
			impression.bitField0 |= 4;
			impression.impressionDelay = time;
			DebugLog.LogEntry entry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "imp_send");
			entry.putCounter(TimingMetric.TIME, (int) time);
			entry.submit();
		} else {
			DebugLog.newEntry(EventType.OFFERWALL_EVENT, "imp_send_notime")
					.submit();
		}
		// Built on the calling thread before the background task runs.
		final OfferWallImpression built = eventBuilder.build();
		new BackgroundTask<Void, Void, ImpressionResponse>() {
			@Override
			public ImpressionResponse doInBackground2(Void[] params) {
				try {
					// Failures are printed and yield null, so onPostExecute records no tracking
					// event.
					return RecordStore.getInstance().load(built, "ai", ImpressionResponse.DEFAULT_INSTANCE.getParserForType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void onPostExecute(ImpressionResponse result) {
				if (result != null) {
					EventTracker.Holder.INSTANCE.record(result.getTrackingEvent());
				}
			}
		}.execute();
	}

	@JavascriptInterface
	public boolean openInBrowser(String url) {
		// Returns the negation of openUri's result.
		return !AppLauncher.openUri(activity, Uri.parse(url));
	}

	@JavascriptInterface
	public void showOfferWall() {
		// Bridge methods run on a WebView thread, so listener callbacks are posted to the main
		// thread.
		UiUtils.MAIN_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				listener.onShowOfferWall();
			}
		});
	}

	@JavascriptInterface
	public void appClicked(final String typeId, final String url, final String od,
			final String logUrl, final int inPos) {
		DebugLog.LogEntry entry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "click");
		entry.addMessage(url + " " + typeId);
		entry.submit();
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Whether to track is decided on the main thread when the click runs. A tracked
				// click first sends the impression; if it was already sent, that call only logs
				// the wrong state.
				boolean track = canTrack();
				if (track) {
					DebugLog.LogEntry trackEntry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "click_track");
					trackEntry.addMessage(typeId + " " + url);
					trackEntry.submit();
					sendImpression();
					ClickReporter.getInstance().reportClick(url, od, logUrl);
					EventTracker.Holder.INSTANCE.record("ow_click");
				} else {
					DebugLog.LogEntry trackEntry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "click_notrack");
					trackEntry.addMessage(typeId + " " + url);
					trackEntry.submit();
				}
				listener.onClicked();
				// The app is opened whether or not the click was tracked; ClickInfo carries the
				// track flag along.
				AppLauncher.openApp(activity, typeId,
						new AppLauncher.ClickInfo(track, url, od, logUrl, inPos));
			}

		};
		UiUtils.MAIN_HANDLER.post(r);
	}

	/*
	 * Can only track if tracking is on, the suggest param is present and the
	 * type id is neither error nor nosend.
	 */
	public final boolean canTrack() {
		// typeId "error" is what setImpressionParams sets when decoding fails.
		return state != TrackingState.NO_TRACKING && eventBuilder.hasSuggestParam()
				&& !"error".equals(eventBuilder.instance.typeId)
				&& !"nosend".equals(eventBuilder.instance.typeId);
	}

	@JavascriptInterface
	public void setImpressionParams(final String data) {
		final long start = SystemClock.elapsedRealtime();
		// The experiment bucket selects whether the data is checked on the UI
		// thread and whether the cached package list is used.
		int submethod = Experiments.getBucket(
				Experiments.ExperimentKey.CHECK_IMPRESSION_METHOD, 4);
		// The bucket selects two flags. For example, 1 means UI thread without the cache, 2 means
		// pool thread with the cache, 3 means both and 0 means neither.
		final boolean isSync = submethod % 2 == 1;
		final boolean checkInstalledCache = submethod / 2 == 1;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				long opStart = SystemClock.elapsedRealtime();
				OfferList proto = null;
				try {
					// Base64, then gzip, then OfferList; a decode error leaves proto null.
					proto = OfferList.parseFrom(new GZIPInputStream(
							new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT))));
				} catch (IOException e) {
					// Ignore, if this fails, the impressionData is marked as
					// invalid
					Utils.logWarningMessage("Error decoding imp data " + e.getMessage());
				} catch (IllegalArgumentException e) {
					// Ignore, if this fails, the impressionData is marked as
					// invalid
					Utils.logWarningMessage("Error decoding imp data " + e.getMessage());
				} finally {
					// In finally, so the parse time is logged even on failure.
					DebugLog.LogEntry parseEntry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "imp proto parse");
					parseEntry.putCounter(TimingMetric.TIME,
							(int) (SystemClock.elapsedRealtime() - opStart));
					parseEntry.submit();
				}

				// Do not show offers from these packages
				Set<String> ignorePackages = null;

				ImpressionData localImpressionData = new ImpressionData();
				if (proto == null) {
					// No offers / errors
					eventBuilder.copyOnWrite();
					// Setting "error" makes canTrack false, so neither impressions nor clicks are
					// tracked.
					OfferWallImpression.setTypeId(eventBuilder.instance, "error");
					localImpressionData.valid = false;
				} else {
					String protoTypeId = proto.typeId;
					eventBuilder.copyOnWrite();
					OfferWallImpression.setTypeId(eventBuilder.instance, protoTypeId);
					// Here we check the packages and set the creative package
					// names.
					if (checkInstalledCache) {
						// When getCachedPackages returns null, each package is instead checked
						// with PackageUtil.isInstalled.
						List<PackageInfo> pl = PackageUtil.getCachedPackages(600000L);
						if (pl != null) {
							ignorePackages = new HashSet<String>();
							for (PackageInfo info : pl) {
								ignorePackages.add(info.packageName);
							}
						}
					}
					int n = proto.getPackageNameCount();
					for (int i = 0; i < n; i++) {
						String s = proto.getPackageName(i);
						// The set holds the names of cached installed packages, so membership
						// means installed.
						boolean isInstalled = ignorePackages != null ? ignorePackages
								.contains(s) : PackageUtil.isInstalled(s);
						if (!isInstalled) {
							localImpressionData.packageNames.add(s);
							// Extras are read at the same index as package names, so proto.extras
							// needs at least as many entries.
							localImpressionData.extras.add(proto.extras.get(i));
						} else {
							localImpressionData.installedCount++;
						}
					}
				}
				// Measured from the bridge call, so the time includes queueing as well as parsing.
				long elapsedTime = SystemClock.elapsedRealtime() - start;
				DebugLog.LogEntry checkEntry = DebugLog.newEntry(EventType.OFFERWALL_EVENT,
						"imp data check ui:" + isSync + " cch:" + checkInstalledCache);
				checkEntry.putCounter(TimingMetric.TIME, (int) elapsedTime);
				checkEntry.submit();
				// Publishing under the monitor and calling notifyAll wakes a getShowableOffers
				// call waiting for the data.
				synchronized (ImpressionData.class) {
					impressionData = localImpressionData;
					ImpressionData.class.notifyAll();
				}
			}
		};
		if (isSync) {
			UiUtils.MAIN_HANDLER.post(r);
		} else {
			BackgroundTask.threadPool.execute(r);
		}
	}

	@JavascriptInterface
	public String getShowableOffers() {
		// Only the first call, made while STARTING, does any work; later calls return "false".
		if (state != TrackingState.STARTING) {
			DebugLog.LogEntry entry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "report_wrongstate");
			entry.addMessage("getShowableOffers where state was "
					+ state.name() + " instead of starting");
			entry.submit();
			return "false";
		}

		// Wait up to an experiment-dependent time for the impression data to
		// be parsed.
		int bucket = Experiments.getBucket(
				Experiments.ExperimentKey.CHECK_WAIT_TIME, 4);
		// The bucket indexes the wait table; for example, bucket 2 waits up to 2300 ms. A bucket
		// outside 0 to 3 would overflow the array.
		final int maxWaitTime = new int[] { 500, 1100, 2300, 5000 }[bucket];
		long startTime = SystemClock.elapsedRealtime();
		synchronized (ImpressionData.class) {
			while (impressionData == null) {
				// The remaining time is recomputed on each pass, so wakeups and interrupts never
				// extend the total wait. For example, with a 500 ms limit, a wakeup after 200 ms
				// waits at most 300 ms more.
				long elapsed = (startTime + maxWaitTime)
						- SystemClock.elapsedRealtime();
				if (elapsed <= 0) {
					break;
				}
				try {
					ImpressionData.class.wait(elapsed);
				} catch (InterruptedException e) {
					// Ignore
				}
			}
		}
		// Read impressionData once, since another thread sets it
		final ImpressionData data = impressionData;
		long time = SystemClock.elapsedRealtime();

		DebugLog.LogEntry waitEntry = DebugLog.newEntry(EventType.OFFERWALL_EVENT,
				"showable wait, available: " + (data != null));
		waitEntry.putCounter(TimingMetric.TIME, (int) (time - startTime));
		waitEntry.putCounter(TimingMetric.MAX_WAIT_TIME, maxWaitTime);
		waitEntry.submit();
		// SHOWN is set whether or not data arrived; canTrack is then checked on the bridge thread.
		state = TrackingState.SHOWN;
		if (canTrack()) {
			Runnable r = new Runnable() {
				@Override
				public void run() {
					int diff = (int) (SystemClock.elapsedRealtime() - creationTime);
					DebugLog.LogEntry entry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "report_sel_new");
					entry.putCounter(TimingMetric.TIME, diff);
					entry.submit();
					EventTracker.Holder.INSTANCE.record("ow_imp");
					// Valid data reports the package names and installed count; otherwise the
					// selection is set to "ALL".
					if (data != null && data.valid) {
						// Send the package names of the offers to show.
						eventBuilder.copyOnWrite();
						OfferWallImpression impression = eventBuilder.instance;
						impression.packageNames.addAll(data.packageNames);
						eventBuilder.copyOnWrite();
						impression = eventBuilder.instance;
						impression.bitField0 |= 0x20;
						impression.installedCount = data.installedCount;
					} else {
						eventBuilder.copyOnWrite();
						OfferWallImpression.setSelection(eventBuilder.instance, "ALL");
					}
					// In timed mode only the clock starts, and the impression is sent later by a
					// tracked click; otherwise it is sent now.
					if (timed) {
						impressionStartTime = SystemClock.elapsedRealtime();
					} else {
						sendImpression();
					}
				}
			};
			UiUtils.MAIN_HANDLER.post(r);
		}
		// Missing or invalid data makes the call return the string "false" instead of a list.
		if (data == null || !data.valid) {
			DebugLog.newEntry(EventType.OFFERWALL_EVENT, "returning_all").submit();
			return "false";
		}
		JSONArray values = new JSONArray();
		for (String extra : data.extras) {
			values.put(extra);
		}
		// Extras are listed in offer order, matching packageNames.
		return values.toString();
	}

	@JavascriptInterface
	public void startDebugLog() {
		DebugLog.logEvent("Started from javascript");
	}

	@JavascriptInterface
	public void debugLog(String message) {
		DebugLog.LogEntry entry = DebugLog.newEntry(EventType.OFFERWALL_EVENT, "js_msg");
		AppEvent.AppEventBuilder builder = entry.builder;
		if (builder != null) {
			// The page's message is carried in the event's package-name field.
			builder.setPackageName(message);
		}
		entry.submit();
	}

	@JavascriptInterface
	public int getSdkVersion() {
		return 185;
	}

	@JavascriptInterface
	public void setVisibleAppIndex(final int visibleAppIndex) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Only set the index if it is not set yet or if it increases.
				if (!eventBuilder.instance.hasVisibleIndex()
						|| visibleAppIndex > eventBuilder.instance.visibleIndex) {
					eventBuilder.copyOnWrite();
					OfferWallImpression impression = eventBuilder.instance;
					impression.bitField0 |= 8;
					impression.visibleIndex = visibleAppIndex;
				}
			}
		};
		UiUtils.MAIN_HANDLER.post(r);
	}

	@JavascriptInterface
	public void close() {
		DebugLog.newEntry(EventType.OFFERWALL_EVENT, "js_close").submit();
		UiUtils.MAIN_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				eventBuilder.copyOnWrite();
				OfferWallImpression impression = eventBuilder.instance;
				// The closed flag is set on the impression before the listener is told.
				impression.bitField0 |= 0x10;
				impression.closed = true;
				listener.onClose();
			}
		});
	}

	@JavascriptInterface
	public String getAdIdString() {
		// Gives an empty string when there is no ad info.
		return adInfo == null ? "" : adInfo.advertisingId;
	}
}

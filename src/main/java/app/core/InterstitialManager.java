/*
 * Drives one interstitial ad through a state machine of closed, preloading, preloaded, scheduled
 * and showing states, and guards each transition with synchronized handlers. schedulePreload does
 * one of three things: it waits out the larger of the load and show backoffs on the main handler,
 * starts a mediation job, or calls preload. preload only checks the load throttle and then reports
 * either loaded or no fill. showInternal preloads on demand, checks the show throttle when not
 * mediating, and posts an AdShowRunnable. Each load attempt replaces wrappedListener, so callbacks
 * from an older listener are ignored, while matching ones update state and then forward to the
 * caller's listener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.core.mediation.MediationAdapter;
import app.core.mediation.MediationChecks;
import app.core.mediation.MediationJob;

import app.core2.AppBrainPrefs;
import app.core2.UiUtils;
import app.core2.Utils;

import lib.ads.AdListener;
import com.appbrain.AdId;

import model.protocol.OfferWallSource;
import model.protocol.ThrottlingConfig.ThrottlingParams;

public class InterstitialManager {
    /**
     * Every SHOWING state counts as showing; on dismissal, SHOWING_WITH_PENDING_PRELOAD always
     * starts a new preload, and SHOWING_WITHOUT_PRELOAD does so once any preload has been
     * requested.
     */
    public enum InterstitialState {
        CLOSED, PRELOADING, PRELOADED, PRELOAD_SCHEDULED, SHOWING, SHOWING_WITHOUT_PRELOAD,
        SHOWING_WITH_PENDING_PRELOAD
    }

    /**
     * Static, so a refused load delays loads for every manager using the same ad id; recorded when
     * the load throttle refuses and reset when it allows.
     */
    public static final BackoffTracker<AdId> loadBackoffs = new BackoffTracker<>();
    /**
     * Static; records a failed mediated load and is reset by a successful one, and
     * computeRetryDelay makes it delay both later preloads and shows.
     */
    public static final BackoffTracker<AdId> showBackoffs = new BackoffTracker<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AdRequest request;
    public final AdListener listener;
    /**
     * Replaced by createListener on each load attempt; the handlers compare the calling listener
     * against it by identity, so events from a superseded listener return false and are not
     * forwarded.
     */
    public AdListener wrappedListener;
    public Activity activity;
    public InterstitialState state = InterstitialState.CLOSED;
    /**
     * Wall-clock time at which schedulePreload last started a load, passed to the show throttle;
     * showInternal sets it to 0 before an on-demand preload.
     */
    public long lastPreloadTime;
    /**
     * Set only by a mediated schedulePreload; createListener destroys and clears it, and
     * showInternal skips the show throttle while it is set.
     */
    public MediationAdapter mediationRequest;
    /**
     * Whether preloading may go through mediation.
     */
    public final boolean preloadEnabled;
    public final Runnable dismissCallback;
    public final ThrottlingParams throttlingParams;
    /**
     * Set by every schedulePreload call and never cleared here, so once set, a dismissal from
     * SHOWING_WITHOUT_PRELOAD also starts a preload.
     */
    public boolean preloadRequested;
    /**
     * Posted with a delay by schedulePreload; because setState removes it, any state change
     * cancels a pending scheduled preload.
     */
    public final Runnable scheduledPreloadTask = new Runnable() {
        @Override
        public void run() {
            onScheduledPreload();
        }
    };

    public InterstitialManager(AdRequest request, ThrottlingParams throttlingParams, AdListener listener,
            Runnable dismissCallback, boolean preloadEnabled) {
        this.request = request;
        this.throttlingParams = throttlingParams;
        this.dismissCallback = dismissCallback;
        this.listener = listener;
        this.preloadEnabled = preloadEnabled;
    }

    /**
     * Removing the delayed task here means any transition, including re-entering
     * PRELOAD_SCHEDULED, drops an earlier pending preload, so at most one is queued.
     */
    public final void setState(InterstitialState state) {
        mainHandler.removeCallbacks(scheduledPreloadTask);
        this.state = state;
    }

    public final boolean isShowing() {
        return state == InterstitialState.SHOWING ||
                state == InterstitialState.SHOWING_WITHOUT_PRELOAD ||
                state == InterstitialState.SHOWING_WITH_PENDING_PRELOAD;
    }

    /**
     * A failure arriving while showing is treated as a dismissal; from PRELOADING it records a
     * show backoff and closes, and any other state returns false so the caller's listener is not
     * notified.
     */
    public final synchronized boolean onInterstitialFailedToLoad(AdListener mediationListener) {
        if (mediationListener != wrappedListener) {
            return false;
        }
        if (isShowing()) {
            Log.w("AppBrain", "Interstitial loading error while showing");
            return onInterstitialDismissed(mediationListener);
        }
        if (state != InterstitialState.PRELOADING) {
            Utils.logWarningMessage("Unexpected state in onInterstitialFailedToLoad: " + state);
            return false;
        }
        if (mediationRequest == null) {
            Utils.logWarningMessage(
                    "wrappedListener.onAdFailedToLoad() should only be called when mediating");
        }
        showBackoffs.recordAttempt(request.adSpec);
        setState(InterstitialState.CLOSED);
        return true;
    }

    /**
     * Only PRELOADING is accepted: the show backoff is cleared and the ad is marked preloaded, so
     * a later show needs no load.
     */
    public final synchronized boolean onInterstitialLoaded(AdListener mediationListener) {
        if (mediationListener != wrappedListener) {
            return false;
        }
        if (state != InterstitialState.PRELOADING) {
            Utils.logWarningMessage("Unexpected state in onInterstitialLoaded: " + state);
            return false;
        }
        if (mediationRequest == null) {
            Utils.logWarningMessage(
                    "wrappedListener.onAdLoaded() should only be called when mediating");
        }
        showBackoffs.reset(request.adSpec);
        setState(InterstitialState.PRELOADED);
        return true;
    }

    /**
     * Presented and clicked events are forwarded only while a showing state is set, and neither
     * changes state.
     */
    public final synchronized boolean onInterstitialPresented(AdListener mediationListener) {
        if (mediationListener != wrappedListener) {
            return false;
        }
        if (!isShowing()) {
            Utils.logWarningMessage("Unexpected state in onInterstitialPresented: " + state);
            return false;
        }
        return true;
    }

    public final synchronized boolean onInterstitialClicked(AdListener mediationListener) {
        if (mediationListener != wrappedListener) {
            return false;
        }
        if (!isShowing()) {
            Utils.logWarningMessage("Unexpected state in onInterstitialClick: " + state);
            return false;
        }
        return true;
    }

    /**
     * Closes the ad, then restarts a preload if one was requested while showing; for example,
     * schedulePreload during SHOWING sets SHOWING_WITH_PENDING_PRELOAD, so this dismissal calls
     * schedulePreload from CLOSED.
     */
    public final synchronized boolean onInterstitialDismissed(AdListener mediationListener) {
        if (mediationListener != wrappedListener) {
            return false;
        }
        if (!isShowing()) {
            Utils.logWarningMessage("Unexpected state in onInterstitialDismissed: " + state);
            return false;
        }
        // Captured before setState overwrites it.
        InterstitialState previousState = state;
        setState(InterstitialState.CLOSED);
        if (previousState == InterstitialState.SHOWING_WITH_PENDING_PRELOAD ||
                (previousState == InterstitialState.SHOWING_WITHOUT_PRELOAD && preloadRequested)) {
            if (previousState == InterstitialState.SHOWING_WITHOUT_PRELOAD) {
                Log.w("AppBrain",
                        "Preloaded InterstitialBuilder is being reused unpreloaded, forcing " +
                                "preload now.");
            }
            schedulePreload();
        }
        return true;
    }

    /**
     * Runs once the backoff delay has elapsed; it must move to CLOSED first because
     * schedulePreload ignores PRELOAD_SCHEDULED.
     */
    public final synchronized void onScheduledPreload() {
        if (state != InterstitialState.PRELOAD_SCHEDULED) {
            Utils.logWarningMessage("Unexpected state in onScheduledPreload: " + state);
            return;
        }
        setState(InterstitialState.CLOSED);
        schedulePreload();
    }

    /**
     * The longer remaining backoff wins; for example, 3000 ms left on load and 500 ms left on show
     * give 3000 ms.
     */
    public final long computeRetryDelay() {
        return Math.max(loadBackoffs.getRemainingBackoff(request.adSpec),
                showBackoffs.getRemainingBackoff(request.adSpec));
    }

    /**
     * Non-mediated load in which only the load throttle, keyed on last_intload_time, decides the
     * outcome. On refusal it closes, records a load backoff and posts a no-fill to the caller; on
     * success it marks PRELOADED, clears the load backoff and posts onAdLoaded. The return value
     * says whether loading was allowed.
     */
    public final boolean preload(String adSource) {
        if (!ThrottleChecker.InstanceHolder.INSTANCE.allowLoad("last_intload_time", throttlingParams)) {
            setState(InterstitialState.CLOSED);
            // A fresh listener also destroys any mediation request, so stale callbacks stop
            // matching.
            createListener();
            loadBackoffs.recordAttempt(request.adSpec);
            if (listener != null) {
                UiUtils.MAIN_HANDLER.post(new NoFillRunnable(this));
            }
            return false;
        }
        setState(InterstitialState.PRELOADED);
        createListener();
        // Appends the source to the analytics string with '&'; for example, an existing 'a=1' with
        // source 'not_preloaded' becomes 'a=1&not_preloaded', and an empty one becomes just
        // 'not_preloaded'.
        if (!TextUtils.isEmpty(adSource)) {
            String prefix = TextUtils.isEmpty(request.customAnalytics) ? "" : request.customAnalytics + '&';
            request = new AdRequest(request, prefix + adSource);
        }
        loadBackoffs.reset(request.adSpec);
        if (listener != null) {
            UiUtils.MAIN_HANDLER.post(new Runnable() {
                public void run() {
                    listener.onAdLoaded();
                }
            });
        }
        return true;
    }

    /**
     * Does nothing if a load is pending or done, defers to dismissal while showing, and waits out
     * any remaining backoff; otherwise it mediates when enabled and allowed, or else calls preload
     * directly.
     */
    public final void schedulePreload() {
        preloadRequested = true;
        if (state == InterstitialState.PRELOADING ||
                state == InterstitialState.PRELOADED ||
                state == InterstitialState.PRELOAD_SCHEDULED ||
                state == InterstitialState.SHOWING_WITH_PENDING_PRELOAD) {
            Log.w("AppBrain", "Interstitial already preloaded, ignoring preload");
            return;
        }
        if (state == InterstitialState.SHOWING || state == InterstitialState.SHOWING_WITHOUT_PRELOAD) {
            Log.i("AppBrain",
                    "Interstitial is showing, preload is scheduled for when interstitial is closed.");
            setState(InterstitialState.SHOWING_WITH_PENDING_PRELOAD);
            return;
        }
        long retryDelay = computeRetryDelay();
        if (retryDelay > 0) {
            Log.i("AppBrain", "Scheduling preload in " + retryDelay / 1000.0 + " sec.");
            setState(InterstitialState.PRELOAD_SCHEDULED);
            mainHandler.postDelayed(scheduledPreloadTask, retryDelay);
            return;
        }
        // Recorded before loading so the show throttle measures time from this preload.
        lastPreloadTime = System.currentTimeMillis();
        AdId adSpec = AdRequest.validateAdId(request.adSpec);
        if (preloadEnabled && MediationChecks.instance.isAllowed(adSpec)) {
            setState(InterstitialState.PRELOADING);
            // createListener must run before MediationAdapter.create so the adapter receives the
            // new listener and any older adapter is destroyed first.
            createListener();
            mediationRequest = MediationAdapter.create(activity, adSpec, wrappedListener);
            AppBrainPrefs executor = AppBrainPrefs.instance;
            MediationJob job = new MediationJob(mediationRequest);
            executor.start();
            // Runs the job directly when the executor's queue does not take it.
            if (!executor.worker.post(job)) {
                UiUtils.runOnUiThread(job);
            }
        } else {
            preload(null);
        }
    }

    /**
     * Returns true if the interstitial is being shown.
     */
    public final boolean showInternal(
            ThrottlingParams showThrottlingParams, double skipChance, OfferWallSource forcedSource) {
        // Refuses while a load is pending or running, while showing, or during a backoff, leaving
        // the state unchanged in each case.
        if (state == InterstitialState.PRELOADING || state == InterstitialState.PRELOAD_SCHEDULED) {
            Log.i("AppBrain", "Interstitial is still preloading.");
            return false;
        }

        if (isShowing()) {
            Log.i("AppBrain", "Interstitial is already showing.");
            return false;
        }

        boolean alreadyPreloaded;
        long retryDelay = computeRetryDelay();
        if (retryDelay > 0) {
            Log.i("AppBrain", "Interstitial will be ready again in " + retryDelay / 1000.0 + " sec.");
            return false;
        }
        // When not preloaded, an on-demand preload sets PRELOADED on success, but the show then
        // uses SHOWING_WITHOUT_PRELOAD so the later dismissal can force a fresh preload.
        alreadyPreloaded = (state == InterstitialState.PRELOADED);
        if (!alreadyPreloaded) {
            Log.i("AppBrain", "Interstitial is not yet preloaded. Preloading now.");
            lastPreloadTime = 0;
            if (!preload("not_preloaded")) {
                return false;
            }
        }
        if (wrappedListener == null) {
            Utils.logWarningMessage("Wrapped listener should always be initialized");
        }
        boolean ok = true;
        // Mediated ads skip the show throttle; otherwise the throttle sees lastPreloadTime, which
        // is 0 after an on-demand preload.
        if (mediationRequest == null &&
                !ThrottleChecker.InstanceHolder.INSTANCE.allowShow(showThrottlingParams, lastPreloadTime)) {
            ok = false;
        }
        if (ok) {
            setState(
                    alreadyPreloaded ? InterstitialState.SHOWING : InterstitialState.SHOWING_WITHOUT_PRELOAD);
            // Tells the show runnable whether a show throttle was supplied.
            boolean usedThrottling = showThrottlingParams != null;
            UiUtils.MAIN_HANDLER.post(new AdShowRunnable(
                    activity, usedThrottling, request, wrappedListener, mediationRequest, skipChance,
                    forcedSource));
        }
        return ok;
    }

    /**
     * Binds the activity before scheduling because mediation and show read it later.
     */
    public synchronized void preloadFor(Context context) {
        setActivity(context);
        schedulePreload();
    }

    /**
     * On refusal the dismiss callback is still posted, so the caller sees the flow end either way.
     */
    public synchronized boolean show(Context context, ThrottlingParams showThrottlingParams,
            double skipChance, OfferWallSource forcedSource) {
        setActivity(context);
        boolean ok = showInternal(showThrottlingParams, skipChance, forcedSource);
        if (!ok && dismissCallback != null) {
            UiUtils.MAIN_HANDLER.post(dismissCallback);
        }
        return ok;
    }

    /**
     * Note that calling setActivity() is NOT threadsafe.
     */
    public final void setActivity(Context context) {
        // Resolves the context to an activity; switching activities only logs a warning, and the
        // latest activity is kept.
        Activity a = UiUtils.getActivity(context);
        if (activity != null && activity != a) {
            Utils.logWarningMessage("InterstitialBuilder used with multiple activities");
        }
        activity = a;
    }

    /**
     * Each call makes a new listener whose callbacks first run the matching synchronized handler
     * and forward to the caller only when it returns true; a dismissal also posts dismissCallback.
     */
    public final void createListener() {
        wrappedListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                if (onInterstitialLoaded(this)) {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(AdListener.AdError error) {
                if (onInterstitialFailedToLoad(this)) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(error);
                    }
                }
            }

            @Override
            public void onAdDismissed(boolean completed) {
                if (onInterstitialDismissed(this)) {
                    if (listener != null) {
                        listener.onAdDismissed(completed);
                    }
                    if (dismissCallback != null) {
                        UiUtils.MAIN_HANDLER.post(dismissCallback);
                    }
                }
            }

            @Override
            public void onAdPresented() {
                if (onInterstitialPresented(this)) {
                    if (listener != null) {
                        listener.onAdPresented();
                    }
                }
            }

            @Override
            public void onAdClicked() {
                if (onInterstitialClicked(this)) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            }
        };
        // Destroying here releases any earlier mediated ad whenever a new load starts.
        if (mediationRequest != null) {
            mediationRequest.destroy();
            mediationRequest = null;
        }
    }
}

/*
 * Drives a banner ad inside a host view: it sizes the host, decides between a fetched ad, a
 * fallback layout or no ad, and places the resulting view. stop() starts a load once, guarded by
 * loadRequested and loadInProgress. A sample decision then leads to a network fetch delivered
 * through adLoadedCallback, a FallbackAdSizeStrategy, or an empty host. applyLayout() asks the
 * current AdSizeStrategy for a placement at the stored width and height and hands it to the host,
 * and updateSizeIfChanged() re-runs it whenever the host size changes.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.api.AdSpec;
import app.api.Banners;
import app.core2.Ads;
import app.core2.CachedValues;
import app.core2.Consumer;
import app.core2.DensityUtils;
import app.core2.UiUtils;
import app.core2.Utils;
import app.proto.AdType;

public class BannerAdView implements ViewLifecycle {

  public final ViewLifecycle.ViewLifecycleListener host;
  public final BannerConfig bannerConfig;

  public int width;
  public int height;

  /**
   * Set on the first real stop() call and never cleared, so the sample check and fetch run at most
   * once per instance.
   */
  public boolean loadRequested;
  /**
   * Blocks re-entry while a load is pending; finishLoad() clears it.
   */
  public boolean loadInProgress;
  /**
   * Makes reportSample() record at most once.
   */
  public boolean sizeReported;
  /**
   * Last placement built by applyLayout(); null when there is no strategy or it produced no
   * layout.
   */
  public AdSizeStrategy.AdPlacement placement;
  /**
   * Receives the fetched strategy. A null result falls back to FallbackAdSizeStrategy unless the
   * config fills its parent, in which case adLayout stays null and the host is emptied.
   */
  public final Consumer<AdSizeStrategy> adLoadedCallback = new Consumer<AdSizeStrategy>() {
    @Override
    public void accept(AdSizeStrategy adLayout) {
      if (adLayout == null && !bannerConfig.isFillParent()) {
        Context wrapContext = ((Banners.BannerHost) host).getContext();
        adLayout = new FallbackAdSizeStrategy(wrapContext, bannerConfig);
      }
      BannerAdView.this.adLayout = adLayout;
      applyLayout();
      finishLoad();
    }
  };
  public AdSizeStrategy adLayout;
  /**
   * Posted to the host view when measuring while the host is not attached, so the size is re-read
   * after layout.
   */
  public final Runnable layoutUpdater = new Runnable() {
    @Override
    public void run() {
      updateSizeIfChanged();
      reportSample();
    }
  };

  public BannerAdView(ViewLifecycle.ViewLifecycleListener host, BannerConfig config) {
    this.host = host;
    this.bannerConfig = config;
    if (((Banners.BannerHost) host).isAttached()) {
      DensityUtils.initDensity(((Banners.BannerHost) host).getContext());
    }
  }

  /**
   * Resolves a measure spec to an absolute size in pixels.
   *
   * @param measureSpec The measure spec to resolve.
   * @param defaultValue The value to use by default if the measure spec doesn't give size limits.
   * @return Returns the resolved size.
   */
  public static int resolveSpec(int measureSpec, int defaultValue) {
    int result;
    final int specMode = View.MeasureSpec.getMode(measureSpec);
    final int specSize = View.MeasureSpec.getSize(measureSpec);
    // Example with a default of 480: AT_MOST 300 gives 300, AT_MOST 600 gives 480, EXACTLY 600
    // gives 600, and UNSPECIFIED gives 480.
    switch (specMode) {
      case View.MeasureSpec.EXACTLY:
        result = specSize;
        break;
      case View.MeasureSpec.AT_MOST:
        // Take the smaller one
        result = Math.min(specSize, defaultValue);
        break;
      default:
        result = defaultValue;
        break;
    }
    return result;
  }

  public final void reportSample() {
    // Records only once, only after a strategy and placement exist, and only while the host is
    // shown but not attached; the placement's content description is the report id.
    if (sizeReported || adLayout == null || placement == null || !((Banners.BannerHost) host).isShown()
        || ((Banners.BannerHost) host).isAttached()) {
      return;
    }
    sizeReported = true;
    String reportId = placement.contentDescription;
    SampleLogs.logger.record(reportId, "bcsample", 3);
  }

  @Override
  public void measure(int measureSpecWidth, int measureSpecHeight) {
    // Configs that don't fill their parent force both axes to EXACTLY, using the configured banner
    // size as the default that resolveSpec weighs against the parent's spec.
    if (!bannerConfig.isFillParent()) {
      final Context context = ((Banners.BannerHost) host).getContext();
      Banners.BannerSize adWidth = bannerConfig.widthSize;
      // RESPONSIVE resolves to LARGE on tablets and STANDARD otherwise before the switch.
      if (adWidth == Banners.BannerSize.RESPONSIVE) {
        adWidth = UiUtils.isTablet(context) ? Banners.BannerSize.LARGE : Banners.BannerSize.STANDARD;
      }
      int expectedWidth;
      // Sizes are picked by enum ordinal: ordinal 3 gives ten times the 480dp width, and any
      // ordinal not listed logs a message and uses 320dp.
      switch (adWidth.ordinal()) {
        case 0:
          expectedWidth = DensityUtils.dpToPx(320);
          break;
        case 1:
          expectedWidth = DensityUtils.dpToPx(480);
          break;
        case 3:
          expectedWidth = DensityUtils.dpToPx(480) * 10;
          break;
        default:
          // Unresolved sizes fall back to the standard width.
          Utils.logDebugMessage("Non resolved banner size: " + adWidth);
          expectedWidth = DensityUtils.dpToPx(320);
          break;
      }
      // Example: a parent AT_MOST 1000 px with an expected width of 640 px yields EXACTLY 640.
      measureSpecWidth =
          View.MeasureSpec.makeMeasureSpec(resolveSpec(measureSpecWidth, expectedWidth),
              View.MeasureSpec.EXACTLY);

      Banners.BannerSize adHeight = bannerConfig.heightSize;
      if (adHeight == Banners.BannerSize.RESPONSIVE) {
        adHeight = UiUtils.isTablet(context) ? Banners.BannerSize.LARGE : Banners.BannerSize.STANDARD;
      }
      int expectedHeight;
      // Heights follow the same pattern: 50dp, 90dp, ten times 90dp, and 50dp as the fallback.
      switch (adHeight.ordinal()) {
        case 0:
          expectedHeight = DensityUtils.dpToPx(50);
          break;
        case 1:
          expectedHeight = DensityUtils.dpToPx(90);
          break;
        case 3:
          expectedHeight = DensityUtils.dpToPx(90) * 10;
          break;
        default:
          // Unresolved sizes fall back to the standard height.
          Utils.logDebugMessage("Non resolved banner size: " + adHeight);
          expectedHeight = DensityUtils.dpToPx(50);
          break;
      }
      measureSpecHeight =
          View.MeasureSpec.makeMeasureSpec(resolveSpec(measureSpecHeight, expectedHeight),
              View.MeasureSpec.EXACTLY);
    }
    // Fill-parent configs pass the parent's specs through unchanged; others pass the rewritten
    // EXACTLY specs.
    Banners.measure(((Banners.BannerHost) host).view, measureSpecWidth, measureSpecHeight);
    if (((Banners.BannerHost) host).isAttached()) {
      updateSizeIfChanged();
    } else {
      // Re-check the size after the next layout pass.
      ((Banners.BannerHost) host).view.removeCallbacks(layoutUpdater);
      ((Banners.BannerHost) host).view.post(layoutUpdater);
    }
  }

  @Override
  public void start() {
    // After a load was requested, only a pending sample report is retried; otherwise the load
    // starts through stop() once the host is shown or attached.
    if (loadRequested) {
      reportSample();
    } else if (((Banners.BannerHost) host).isShown() || ((Banners.BannerHost) host).isAttached()) {
      stop();
    }
  }

  @Override
  public void stop() {
    // A call while loading does nothing; a call after the one-time request has been made just runs
    // finishLoad() again, which re-checks the report and notifies the config.
    if (loadInProgress) {
      return;
    }
    loadInProgress = true;

    if (loadRequested) {
      finishLoad();
      return;
    }
    loadRequested = true;

    // Receives whether ads may be shown. When true, the result is either a network fetch or a
    // fallback layout; when false, the layout is cleared. The non-fetch paths apply the layout and
    // call finishLoad() straight away.
    final Consumer<Boolean> sampleCallback = new Consumer<Boolean>() {
      @Override
      public void accept(Boolean sample) {
        if (sample) {
          // A fetch happens only when the host is not attached: always for fill-parent configs,
          // otherwise with the server value nbp as its probability (0.05 by default).
          boolean wrapContent = !((Banners.BannerHost) host).isAttached()
              && (bannerConfig.isFillParent()
                  || Math.random() < ServerConfig.instance.values.getDouble("nbp", 0.05));
          Context wrapContext = ((Banners.BannerHost) host).getContext();
          // The context is wrapped with ContextUtil except for a fill-parent fetch.
          if (!wrapContent || !bannerConfig.isFillParent()) {
            wrapContext = ContextUtil.wrap(wrapContext);
          }
          if (wrapContent) {
            BannerConfig config = bannerConfig;
            Consumer<AdSizeStrategy> adLoadedCallback = BannerAdView.this.adLoadedCallback;
            AdSpec sizeSpec = config.sizeSpec;
            // The ad spec id is sent only when a size spec exists; banners that don't fill their
            // parent always fetch AdType.BANNER.
            Integer adSpecId = sizeSpec != null ? Integer.valueOf(sizeSpec.id) : null;
            AdType adType = config.isFillParent() ? config.adSpec.adType : AdType.BANNER;
            HttpRequestConfig.getInstance().fetch(adType, adSpecId, config.placementId,
                new AdLoadCallback(adLoadedCallback, wrapContext, config));
          } else {
            BannerConfig config = bannerConfig;
            adLayout = new FallbackAdSizeStrategy(wrapContext, config);
            applyLayout();
            finishLoad();
          }
        } else {
          adLayout = null;
          applyLayout();
          finishLoad();
        }
      }
    };

    boolean sample;
    // Attached hosts, fill-parent configs and users with a purchase skip the check and count as
    // sampled.
    if (((Banners.BannerHost) host).isAttached() || bannerConfig.isFillParent()
        || Billing.billing.hasPurchase()) {
      sample = true;
    } else {
      Ads.prepare();
      int vendingVersion = CachedValues.vendingVersionCache.get();
      // Any other cached value hands the decision to SampleCheckTask with the same callback; with
      // -1 the load goes on as not sampled.
      if (vendingVersion != -1) {
        // A cached version of -1 needs no background check.
        new SampleCheckTask(this, sampleCallback).execute(new Void[0]);
        return;
      }
      sample = false;
    }
    sampleCallback.accept(sample);
  }

  public final void finishLoad() {
    reportSample();
    // Tells the config whether a strategy exists, then clears loadInProgress so stop() can run
    // again.
    bannerConfig.onLayoutFinished(adLayout != null);
    loadInProgress = false;
  }

  public final void applyLayout() {
    // The placement is null when there is no strategy or when createLayout returns null for the
    // current size; the host then gets no ad view.
    AdSizeStrategy.AdPlacement placement = adLayout == null ? null : adLayout.createLayout(width, height);
    this.placement = placement;
    if (placement == null) {
      ((Banners.BannerHost) host).setAdView(null, null);
    } else {
      // Fill-parent banners match the parent; others use the host's last read width and height in
      // pixels.
      if (bannerConfig.isFillParent()) {
        ((Banners.BannerHost) host).setAdView(this.placement.view,
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      } else {
        ((Banners.BannerHost) host).setAdView(this.placement.view, new FrameLayout.LayoutParams(width, height));
      }
    }
  }

  public final void updateSizeIfChanged() {
    int updatedWidth = ((Banners.BannerHost) host).getWidth();
    int updatedHeight = ((Banners.BannerHost) host).getHeight();
    // Only a real size change rebuilds the layout, so repeated measure passes at the same size
    // don't recreate the view.
    if (width != updatedWidth || height != updatedHeight) {
      width = updatedWidth;
      height = updatedHeight;
      applyLayout();
    }
  }

  @Override
  public void pause() {
    AdSizeStrategy.AdPlacement placement = this.placement;
    if (placement != null) {
      placement.onShown();
    }
  }

  @Override
  public void resume() {
    AdSizeStrategy.AdPlacement placement = this.placement;
    if (placement != null) {
      placement.onHidden();
    }
  }
}

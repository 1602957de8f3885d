/*
 * Builds banner ad sources from a JSON config and hands each caller a ProviderView that creates,
 * pauses, resumes and destroys one ad view. create reads "type", picks a built-in subclass or a
 * registered factory, then passes the same JSON to configure so the provider can pick up its ad
 * id. A missing "type", an unknown type or a configure that throws JSONException all end in
 * EmptyProvider, whose createProviderView returns null. AdSize carries the pixel size requested by
 * the host; zero or less in a dimension means the provider chooses that dimension itself.
 */
package ads.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.mediation.AdMobAppBrainBannerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.core2.DensityUtils;
import app.core2.Debug;
import app.core2.UiUtils;
import app.core2.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdProvider {
	/**
	 * Consulted by create only when "type" matches none of the four built-in names, so a factory
	 * registered under one of those names is never reached.
	 */
	public static final Map<String, ProviderFactory> providerFactories
			= Collections.synchronizedMap(new HashMap<String, ProviderFactory>());

	public final Context context;

	public interface ProviderFactory {
		AdProvider create(Context context);
	}

	/**
	 * Fallback provider: it ignores its config and yields no view.
	 */
	public static class EmptyProvider extends AdProvider {
		public EmptyProvider(Context context) {
			super(context);
		}

		@Override
		public ScmView.ProviderView createProviderView(Context context, AdSize adSize, Runnable onClick) {
			return null;
		}

		@Override
		public void configure(JSONObject config) {
		}
	}

	public static class MediationProvider extends AdProvider {
		public String adUnitId;

		public MediationProvider(Context context) {
			super(context);
		}

		@Override
		public ScmView.ProviderView createProviderView(final Context context, final AdSize adSize,
				final Runnable onClick) {
			// AdView is built on an Activity; when the context does not resolve to one, no ad is
			// shown for this request.
			Activity activity = UiUtils.getActivity(context);
			if (activity == null) {
				Utils.logWarningMessage("ViewProvider context not an activity");
				return null;
			}
			final Activity act = activity;
			return new ScmView.ProviderView() {

				@Override
				public View createView() {
					AdView ad = new AdView(act);
					ad.setAdUnitId(adUnitId);
					AdSize size =  adSize;
					// One non-positive dimension is enough to hand the whole size to the adapter's
					// calculation, e.g. AdSize(0, 150) ignores the 150; otherwise both pixel
					// values are converted to dp for the AdMob size.
					if (size.width <= 0 || size.height <= 0) {
						ad.setAdSize(AdMobAppBrainBannerAdapter.calcAdSize(context));
					} else {
						ad.setAdSize(new com.google.android.gms.ads.AdSize(
								DensityUtils.pxToDp(size.width),
								DensityUtils.pxToDp(size.height)));
					}
					KeywordStore store = KeywordStore.shared;
					AdRequest.Builder builder = new AdRequest.Builder();
					Debug.check();
					// The shared keyword set may be null or empty, in which case the request
					// carries no keywords.
					Set<String> keywords = store.keywords.get();
					if (keywords != null && keywords.size() > 0) {
						for (String keyword : keywords) {
							builder.addKeyword(keyword);
						}
					}
					AdRequest request = builder.build();
					ad.loadAd(request);
					return ad;
				}

				@Override
				public void pauseView(View view) {
					if (view instanceof AdView) {
						((AdView) view).pause();
					}
				}

				@Override
				public void resumeView(View view) {
					if (view instanceof AdView) {
						((AdView) view).resume();
					}
				}

				@Override
				public void destroyView(View view) {
					if (view instanceof AdView) {
						AdView adView = ((AdView) view);
						// Child views are removed before destroy so the AdView is emptied before
						// it is torn down.
						adView.removeAllViews();
						adView.destroy();
					}
				}
			};
		}

		@Override
		public void configure(JSONObject config) {
			// optString with a "" default means a config without "id" configures without error,
			// leaving an empty ad unit id.
			adUnitId = config.optString("id", "");
		}
	}

	public static class AppBrainBannerProvider extends AdProvider {
		public AdId adId;

		public AppBrainBannerProvider(Context context) {
			super(context);
		}

		@Override
		public ScmView.ProviderView createProviderView(final Context context, final AdSize adSize,
				final Runnable onClick) {
			return new ScmView.ProviderView() {
				@Override
				public View createView() {
					AppBrainBanner banner = new AppBrainBanner(context);
					banner.setAdId(adId);
					// Each axis is chosen on its own: positive means MATCH_PARENT, otherwise
					// RESPONSIVE, so AdSize(0, 150) gives width RESPONSIVE and height
					// MATCH_PARENT.
					banner.setSize(adSize.width > 0 ?
							AppBrainBanner.BannerSize.MATCH_PARENT : AppBrainBanner.BannerSize.RESPONSIVE,
							adSize.height > 0 ?
							AppBrainBanner.BannerSize.MATCH_PARENT : AppBrainBanner.BannerSize.RESPONSIVE);
					banner.requestAd();
					return banner;
				}

				// The banner gets no lifecycle handling from the host; all three hooks do nothing.
				@Override
				public void pauseView(View view) {
				}

				@Override
				public void resumeView(View view) {
				}

				@Override
				public void destroyView(View view) {
				}
			};
		}

		@Override
		public void configure(JSONObject config) throws JSONException {
			// getString throws when "id" is absent; create catches that and falls back to
			// EmptyProvider.
			adId = AdId.fromString(config.getString("id"));
		}
	}

	public AdProvider(Context context) {
		this.context = context;
	}

	public abstract ScmView.ProviderView createProviderView(Context context, AdSize adSize,
			Runnable onClick);

	/**
	 * Default takes nothing from the config; subclasses override it to read their settings.
	 */
	public void configure(JSONObject config) throws JSONException {
	}

	/**
	 * configure runs inside the same try, so a JSONException from it also produces an
	 * EmptyProvider.
	 */
	public static AdProvider create(Context context, JSONObject config) {
		try {
			String type = config.getString("type");
			config.toString();
			AdProvider provider;
			if (type.equals("Multi")) {
				provider = new MultiProvider(context);
			} else if (type.equals("mediation")) {
				provider = new MediationProvider(context);
			} else if (type.equals("ad_adapt")) {
				provider = new AdAdaptProvider(context);
			} else if (type.equals("appbrain_banner")) {
				provider = new AppBrainBannerProvider(context);
			} else {
				if (providerFactories.containsKey(type)) {
					provider = providerFactories.get(type).create(context);
				} else {
					String message = "Tried to get provider config: " + config +
							" but not registered.";
					return new EmptyProvider(context);
				}
			}
			provider.configure(config);
			return provider;
		} catch (JSONException e) {
			return new EmptyProvider(context);
		}
	}

	/**
	 * Requested ad size in pixels, taken from ViewSettings.
	 */
	public static class AdSize {
		public final int width;
		public final int height;

		public AdSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}
}

/*
 * Banner ad provider that shows up to two promoted apps that are not installed yet, side by side,
 * followed by a "more" view that opens the full promotion list. A static timestamp shared by all
 * instances enforces a frequency cap: createProviderView returns null while the cap is running,
 * and the cap restarts each time a view is actually built. Static settings for background, text
 * color and a custom "more" view apply to every instance. Clicking a promoted app runs that app's
 * PromotionRunnable; clicking the "more" view launches the promotion screen and then runs the
 * caller's onDone.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.interstitial.AppPromotions;
import ads.interstitial.PromotionRunnable;
import ads.launch.LaunchOptions;
import ads.view.AdProvider;
import ads.view.ScmView;

import app.core2.AppProperties;
import app.core2.DensityUtils;
import app.core2.ImageLoader;
import app.core2.PackageUtil;
import app.core2.PackageUtils;
import app.core2.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import promo.R;

/**
 * Provides small promotions next to each other. For banners.
 */
public class IconPromoProvider extends AdProvider {	
	
	/**
	 * A value of -1 means no background resource is applied to the banner.
	 */
	public static int backgroundRes = -1;
	public static int textColor = Color.WHITE;
	/**
	 * Minimum number of seconds between two banners, set per instance by configure(JSONObject).
	 */
	public int freqCapSeconds;

	/**
	 * Elapsed realtime in milliseconds when a banner view was last built; static, so every
	 * instance shares one frequency cap.
	 */
	public static volatile long lastShownAt;

	public interface CustomViewFactory {
		View createView(Context context);
	}

	public static CustomViewFactory customFactory;

	public IconPromoProvider(Context context) {
		super(context);
	}

	public static void register() {
		// Registers the factory only once under "SCMFeat", so repeated calls keep the first
		// factory.
		if (!AdProvider.providerFactories.containsKey("SCMFeat")) {
			AdProvider.ProviderFactory providerFactory = new AdProvider.ProviderFactory() {
				@Override
				public AdProvider create(Context context) {
					return new IconPromoProvider(context);
				}
			};
			AdProvider.providerFactories.put("SCMFeat", providerFactory);
		}
	}

	@Override
	public void configure(JSONObject config) {
        try {
			// optString returns the fallback "180" when the key is absent; a value that is not an
			// integer makes parseInt throw, and the catch falls back to 180 seconds as well.
			this.freqCapSeconds = Integer.parseInt(config.optString("freqcap", Integer.toString(180)));
        } catch (Exception e) {
			this.freqCapSeconds = 180;
		}
	}

	/**
	 * Static, so these settings affect all providers, including banners built after this call.
	 */
	public static void configure(int backgroundRes, int textColor, CustomViewFactory factory) {
		IconPromoProvider.backgroundRes = backgroundRes;
		IconPromoProvider.textColor = textColor;
		IconPromoProvider.customFactory = factory;
	}

	@Override
	public ScmView.ProviderView createProviderView(final Context hostContext, final AdSize size, final Runnable onDone) {
		// Example: a cap of 180 s, last shown at 1,000,000 ms, now 1,100,000 ms; 1,000,000 >
		// 920,000, so no view is offered.
		if (lastShownAt > SystemClock.elapsedRealtime() - this.freqCapSeconds * 1000L)
			return null;
		
		return new ScmView.ProviderView() {
			@Override public void resumeView(View view) {
			}
			
			@Override 
			public void pauseView(View view) {
				
			}
			
			@Override public void destroyView(View view) {
			}
		
			@Override
			public View createView() {
				// Stamped when the view is created rather than when it is offered, so offering a
				// view without building it does not start the cap.
				lastShownAt = SystemClock.elapsedRealtime();
				
				AppProperties props = AppProperties.getInstance();
				AppPromotions.PromotionList config = AppPromotions.getInstance().promotions;

				// pick up to two promotions whose apps are not installed yet
				List<AppPromotions.PromotionTarget> targets;
				if (!config.apps.isEmpty()) {
					List<AppPromotions.PromotionTarget> picked = new ArrayList<AppPromotions.PromotionTarget>(Math.min(2, config.apps.size()));
					// Indices are shuffled instead of the list itself, so the shared configuration
					// keeps its order; without RANDOM mode the configured order is used.
					List<Integer> order = new ArrayList<Integer>(config.apps.size());
					for (int i = 0; i < config.apps.size(); i++) {
						order.add(i);
					}
					if (config.selectMode == AppPromotions.SelectMode.RANDOM) {
						Collections.shuffle(order);
					}
					for (Integer index : order) {
						AppPromotions.PromotionApp entry = config.apps.get(index);
						// Promotions for apps already on the device are skipped, so fewer than two
						// targets, or none, can be picked.
						if (!PackageUtil.isInstalled(entry.packageName)) {
							AppPromotions.PromotionTarget target = new AppPromotions.PromotionTarget();
							String iconName = entry.packageName;
							target.packageName = iconName;
							target.referrer = entry.name;
							String iconUrl = entry.imageUrl;
							// Without an explicit image URL the icon URL is built from the package
							// name, with its prefix stripped when stripPrefix returns one.
							if (iconUrl == null) {
								String alias = PackageUtils.stripPrefix(iconName);
								if (alias != null) {
									iconName = alias;
								}
								iconUrl = "https://www.promo-icons.example/iconad/" + iconName + ".png";
							}
							target.campaignId = iconUrl;
							target.onDone = new PromotionRunnable(config, hostContext, entry, target, props.appId, "scmfeatv2", onDone);
							picked.add(target);
						}
						// Checked after every entry, so the loop stops as soon as two targets have
						// been collected.
						if (picked.size() >= 2) {
							break;
						}
					}
					targets = picked;
				}
				else {
					targets = Collections.emptyList();
				}

				int padding = DensityUtils.dpToPx(4.0f);

				final int height = DensityUtils.dpToPx(UiUtils.isTablet(hostContext) ? 90.0f : 50.0f);

				LinearLayout content = new LinearLayout(hostContext) {
					@Override
					public void onMeasure(int widthSpec, int heightSpec) {
						int widthMode = MeasureSpec.getMode(widthSpec);
						int widthValue = MeasureSpec.getSize(widthSpec);

						// A width limit given as AT_MOST is treated as EXACTLY with the same size,
						// so the banner fills all the width it is offered; UNSPECIFIED widths pass
						// through unchanged, while the height is always forced to the fixed banner
						// height.
						if (widthMode == MeasureSpec.AT_MOST) {
							widthMode = MeasureSpec.EXACTLY;
							widthValue = MeasureSpec.getSize(widthSpec);
						}

						super.onMeasure(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec(widthValue, MeasureSpec.EXACTLY) : widthSpec,
								MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
					}
				};

				content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


				// Weights of the app cells and the "more" view add up to 1: two apps give 0.375 +
				// 0.375 + 0.25, one app gives 0.6 + 0.4, and with no apps the "more" view takes
				// the whole weight of 1.
				float weight1 = 0, weight3 = 1;
				if (targets.size() == 2) {
					weight1 = 0.375f;
					weight3 = 0.25f;
				}
				else if (targets.size() == 1) {
					weight1 = 0.6f;
					weight3 = 0.4f;
				}

				for (AppPromotions.PromotionTarget target : targets) {

				    final String referrer = target.referrer;
				    final String campaignId = target.campaignId;
				    final Runnable onDone = target.onDone;

                    ImageView imageView = new ImageView(hostContext);

                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    ImageLoader.getInstance().load(imageView, campaignId, android.R.drawable.sym_def_app_icon);

                    // The icon is square and 16 dp smaller than the banner height, so that it fits
                    // inside the cell's padding.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height - DensityUtils.dpToPx(16.0f), height - DensityUtils.dpToPx(16.0f));
                    params.rightMargin = padding;

                    TextView textView = new TextView(hostContext);
                    textView.setText(referrer);
                    textView.setTextColor(textColor);
                    // Text size follows the banner height; for a 150 px banner the label is about
                    // 39.5 px tall.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 3.8f);

                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParams.weight = 1;

                    LinearLayout icon = new LinearLayout(hostContext);
                    icon.setOrientation(LinearLayout.HORIZONTAL);
                    icon.setBackgroundResource(R.drawable.transparent_button);
                    icon.setPadding(padding, padding, padding, padding);
                    icon.addView(imageView, params);
                    icon.addView(textView, textParams);
                    icon.setClickable(true);
                    icon.setFocusable(true);
                    // Each cell gets the onDone of its own target, that is, the PromotionRunnable
                    // created for that promotion.
                    icon.setOnClickListener(new PromoClickListener(IconPromoProvider.this, onDone));
                    icon.setGravity(Gravity.CENTER_VERTICAL);

                    params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = weight1;

                    icon.setLayoutParams(params);

                    content.addView(icon);
                }

                float weight = weight3;

                final View layout;
                if (customFactory != null) {
					layout = customFactory.createView(hostContext);
				}
				else {
					String language = AppProperties.getInstance().language;
					final RelativeLayout container = new RelativeLayout(hostContext);
					Button button = new Button(hostContext);
					// Button text comes from localized string number 5 in the app's configured
					// language.
					button.setText(LocalizedText.get(5, language));
					container.addView(button);
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The button forwards its click to the container, so the listener set
							// on the layout further down handles both the button and the
							// surrounding area.
							container.performClick();
						}
					});

					container.setGravity(Gravity.CENTER);
					layout = container;
				}

				LinearLayout.LayoutParams params = null;
				// A custom view that already has layout params must carry
				// LinearLayout.LayoutParams, because they are cast and then given the "more"
				// weight.
				if (layout.getLayoutParams() == null) {
				    params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    layout.setLayoutParams(params);
                }
				else {
				    params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                }
				params.weight = weight;


				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The promotion screen is shown from the activity behind the host context,
						// tagged with the same "scmfeatv2" source used for the individual
						// promotions.
						Activity activity = UiUtils.getActivity(hostContext);
						LaunchOptions eventArgs = new LaunchOptions();
						eventArgs.setSource("scmfeatv2");
						PromotionLauncher.show(activity, eventArgs);
						if (onDone != null)
							onDone.run();
					}
				});

				content.addView(layout);

				if (backgroundRes != -1)
					content.setBackgroundResource(backgroundRes);
					
				return content;
			}
		};
	}
}

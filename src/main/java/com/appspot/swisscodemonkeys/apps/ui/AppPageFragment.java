/*
 * Shows one app's page: title, rating summary, install, uninstall and open buttons, plus two tabs
 * for details and related apps that fill in once a server response is available. a(Bundle)
 * restores the page state, meaning the app plus serialized response bytes, or builds it from the
 * app_item extra. a(LayoutInflater) binds views from state.app and then shows the restored
 * response or starts LoadResponseTask to fetch one. showResponse copies server data into state.app
 * and builds concerns, screenshots, related apps, reviews and permissions, and d(Bundle) stores
 * the response back into state. l() and m() register and unregister a receiver for
 * scm.UPDATE_APPS, and refreshButtons keeps the buttons in step with the installed-app state.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apppusher.AppPusher;
import com.appspot.swisscodemonkeys.apppusher.AppPushSession;
import com.appspot.swisscodemonkeys.apps.AppBrainApplication;
import com.appspot.swisscodemonkeys.apps.AppUtils;
import com.appspot.swisscodemonkeys.apps.AppViewBinder;
import com.appspot.swisscodemonkeys.apps.AppViewHolder;
import com.appspot.swisscodemonkeys.apps.BrowseReviewsActivity;
import com.appspot.swisscodemonkeys.apps.PermissionListRenderer;
import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.account.AccountManager2;
import com.appspot.swisscodemonkeys.apps.logic.PermissionsDialog;
import com.appspot.swisscodemonkeys.apps.model.AppInfo;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppData;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppPageResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$DetectorFeature;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$DetectorFeatures;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$Review;
import com.appspot.swisscodemonkeys.image.ImagePreloader;
import cmn.AppPageArguments;
import cmn.ImageLoader;
import vw.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppPageFragment extends Fragment {
	/**
	 * showResponse appends the holder of each related-app row it builds.
	 */
	List appViews = new ArrayList();
	/**
	 * Serializable page state, saved by d(Bundle) and restored in a(Bundle); state.app is the item
	 * every binding method reads and updates.
	 */
	PageState state;
	/**
	 * Null until a load finishes or saved bytes parse; a(LayoutInflater) fetches only while it is
	 * null.
	 */
	ClientRequest$AppPageResponse response;
	TextView descriptionText;
	private TextView entryText;
	private Button installButton;
	private Button uninstallButton;
	private Button openButton;
	TextView concernsTitle;
	private TabHost tabHost;
	private View rootView;
	private ImageView concernsWarning;
	private ViewGroup concernsContainer;
	private RatingBar ratingBar;
	private TextView priceText;
	private TextView downloadsText;
	private ImageView iconView;
	private Button openMarketButton;
	private BroadcastReceiver updateReceiver = new UpdateReceiver(this);
	/**
	 * Overwritten in a(Bundle) only when the update_focus extra is present.
	 */
	boolean updateFocus = false;
	private TextView extraText;
	/**
	 * Set in a(LayoutInflater); refreshButtons and showPermissions read it.
	 */
	AppPushSession appPusher;
	AppBrainApplication application;
	ImagePreloader imageLoader;

	/**
	 * Adds a tab whose content is the view with id contentRes; below API level 4 the indicator is
	 * only the plain label text.
	 */
	private void addTab(int contentRes, String tabId, String textRes) {
		int sdkVersion = AppUtils.getSdkVersion();
		TabHost.TabSpec contentSpec = tabHost.newTabSpec(tabId).setContent(contentRes);
		// Custom indicator views need API level 4
		if (sdkVersion >= 4) {
			View v = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tabs_bg,
					null);
			TextView tv = (TextView) v.findViewById(R.id.tabsText);
			tv.setText(textRes);
			contentSpec.setIndicator(v);
		} else {
			contentSpec.setIndicator(textRes);
		}
		tabHost.addTab(contentSpec);
	}

	/**
	 * Fills rating, downloads and price. With 12 ratings averaging 4.25 the text's second line
	 * reads "12 ratings (4.25 average)". State 3 shows the formatted price; any other state
	 * indexes stateLabels, so it must be a valid index, and state 0 with an update pending shows
	 * the update label instead.
	 */
	private void bindSummary(AppInfo app) {
		ratingBar.setRating((float) app.getRating());

		String dlText = String
				.format("%s downloads\n%d ratings (%.2f average)",
						app.getDownloads(), app.getRatingCount(), app.getRating());

		downloadsText.setText(dlText);

		String priceTextStr = "";
		if (app.getState() == 3) {
			priceTextStr = AppUtils.formatPrice(app.getPrice());
		} else {
			priceTextStr = getString(AppViewBinder.stateLabels[app.getState()]);
			if (app.getState() == 0) {
				if (app.hasUpdate()) {
					priceTextStr = getString(R.string.state_update);
				}
			}
		}

		priceText.setText(priceTextStr);
	}



	/**
	 * Looks up the package among installed apps. The review button appears only when the user is
	 * signed in and the app is installed. An installed entry copies its version code and state
	 * into state.app before rebinding, so the summary shows installed data. The market button
	 * reads Install only when the app is neither installed nor installable by push.
	 */
	final void refreshButtons() {
		TextView reviewButton = (TextView) rootView.findViewById(R.id.edit_review);
		AppBrainApplication application = (AppBrainApplication) getActivity().getApplication();
		AccountManager2 am = AccountManager2.get((Context) getActivity());
		boolean signedIn = am.isSignedIn();
		AppInfo model = application.getAppState().installedApps.get(state.app.getPackageName());
		if (!signedIn || model == null) {
			reviewButton.setVisibility(View.GONE);
		}
		else{
			reviewButton.setVisibility(View.VISIBLE);
		}
		String openMarket = "Install";
		if (model != null) {
			state.app.setVersionCode(model.getVersionCode());
			state.app.setState(model.getState());
			bindSummary(state.app);
			installButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.VISIBLE);
			openButton.setVisibility(View.VISIBLE);
			openMarket = "Market";
		} else {
			openButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.GONE);
			if (appPusher.canPushInstall()) {
				installButton.setVisibility(View.VISIBLE);
				openMarket = "Market";
			} else {
				installButton.setVisibility(View.GONE);
			}
		}

		openMarketButton.setText(openMarket);
	}

	/**
	 * Builds the page from state.app, so state must already be set by a(Bundle).
	 */
	@Override
	public final View a(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.apppage, null);
		// -1 is the match-parent size on both axes.
		rootView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
		entryText = (TextView) rootView.findViewById(R.id.entry);

		downloadsText = (TextView) rootView.findViewById(R.id.smallText);
		iconView = (ImageView) rootView.findViewById(R.id.ImageView01);
		priceText = (TextView) rootView.findViewById(R.id.price);
		ratingBar = (RatingBar) rootView.findViewById(R.id.RatingBar01);
		descriptionText = (TextView) rootView
				.findViewById(R.id.description);
		extraText = (TextView) rootView.findViewById(R.id.extra);
		installButton = (Button) rootView.findViewById(R.id.install);
		uninstallButton = (Button) rootView.findViewById(R.id.uninstall);
		openButton = (Button) rootView.findViewById(R.id.open);

		concernsWarning = (ImageView) rootView.findViewById(R.id.concerns_warning);
		concernsTitle = (TextView) rootView.findViewById(R.id.concerns_title);
		concernsContainer = (ViewGroup) rootView.findViewById(R.id.concerns);
		concernsWarning.setOnClickListener(new ConcernsClickListener(this));


		// Must come before the refreshButtons call below, which asks it whether push install is
		// possible.
		appPusher = AppPusher.loadFwiInfo(getActivity());

		View tabsView = rootView.findViewById(android.R.id.tabhost);
		// Tabs stay hidden until showResponse reveals them and hides the progress layout.
		tabsView.setVisibility(View.GONE);

		AppInfo item = state.app;

		entryText.setLines(1);
		entryText.setText(item.getTitle());

		bindSummary(item);

		AppBrainApplication application = (AppBrainApplication) getActivity().getApplication();
		application.loadIcon(iconView, item);

		openMarketButton = (Button) rootView
				.findViewById(R.id.open_market);
		openMarketButton.setOnClickListener(new OpenMarketClickListener(this));
		installButton.setOnClickListener(new InstallClickListener(this));
		uninstallButton.setOnClickListener(new UninstallClickListener(this));
		openButton.setOnClickListener(new OpenClickListener(this));
		rootView.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
		
		// Runs before tab setup; it needs only the buttons and appPusher assigned above.
		refreshButtons();

		tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);

		tabHost.setup();

		if (AppUtils.getSdkVersion() >= 4) {
			tabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
		}

		addTab(R.id.content, "content",
				getResources().getString(R.string.about_app_tab));

		addTab(R.id.related_apps_scroll, "related",
				getResources().getString(R.string.related_app_tab));

		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		// A response restored from saved state is shown at once; otherwise a fetch starts only
		// when the fragment is attached and the package name is known.
		if (response == null) {
			String appId = state.app.getPackageName();
			FragmentActivity activity = getActivity();
			if (activity != null && appId != null) {
				new LoadResponseTask(this, appId, activity).execute();
			}
		} else {
			showResponse(response);
		}
		
		ActivityHelper.trackPageView("/app/" + state.app.getPackageName());
		return rootView;
	}

	/**
	 * Request code 1 returns an edited review as bytes in reviewData. It is parsed and merged into
	 * the stored response as the user's own review; the views are not rebound here. Nothing
	 * changes when no response is loaded yet, and a parse failure is printed and ignored.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent variableName) {
		super.onActivityResult(requestCode, resultCode, variableName);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					Intent reviewEdit = variableName;
				if (reviewEdit != null && reviewEdit.hasExtra("reviewData")
						&& response != null) {
					byte[] reviewBytes = reviewEdit.getByteArrayExtra("reviewData");
					try {
						ClientRequest$Review review = ClientRequest$Review.parseFrom(reviewBytes);
						response = ClientRequest$AppPageResponse.newBuilder(response).setOwnReview(review).build();
					} catch (com.google.a.n e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

	/**
	 * Saved state wins over the intent. Saved bytes that fail to parse leave response null, so
	 * a(LayoutInflater) fetches a fresh copy.
	 */
	@Override
	public final void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		Intent intent = AppPageArguments
				.toIntent(p);
		if (savedInstanceState != null && savedInstanceState.containsKey("state")) {
			state = (PageState) savedInstanceState.getSerializable("state");
			if (state.responseBytes != null) {
				try {
					response = ClientRequest$AppPageResponse.parseFrom(state.responseBytes);
				} catch (com.google.a.n e) {
					response = null;
				}
			}
		} else if (intent.hasExtra("app_item")) {
			state = new PageState();
			Bundle extras = intent.getExtras();
			state.app = (AppInfo) extras.get("app_item");
			response = null;
		}
		if (intent.hasExtra("update_focus")) {
			updateFocus = intent.getExtras().getBoolean("update_focus");
		}
		application = (AppBrainApplication) getActivity().getApplication();
		imageLoader = application.getImagePreloader();
	}

	/**
	 * Returns without effect while detached or before the root view exists.
	 */
	protected final void showResponse(ClientRequest$AppPageResponse response) {
		Activity activity = getActivity();
		if (activity == null || this.rootView == null) {
			return;
		}

		View tabsView = this.rootView.findViewById(android.R.id.tabhost);
		tabsView.setVisibility(View.VISIBLE);
		this.rootView.findViewById(R.id.progress_layout).setVisibility(View.GONE);

		// Stored so d(Bundle) can save it and later clicks can use it.
		this.response = response;

		ClientRequest$AppData appData = response.getAppData();
		if (appData != null) {
			ClientRequest$DetectorFeatures concerns = appData.getDetectorFeatures();
			// The warning icon needs at least one feature and a warning summary; an empty list
			// shows the no-concerns text instead.
			boolean showConcerns = concerns.getFeatureCount() > 0;
			if (showConcerns && concerns.getSummary().isWarning()) {
				this.concernsWarning.setVisibility(View.VISIBLE);
			} else {
				this.concernsWarning.setVisibility(View.GONE);
			}
			this.concernsContainer.removeAllViews();
			if (!showConcerns) {
				TextView noConv = new TextView(getActivity());
				noConv.setText(R.string.no_concerns);
				this.concernsContainer.addView(noConv);
			}
			for (ClientRequest$DetectorFeature feature : (List<ClientRequest$DetectorFeature>) concerns.getFeatureList()) {
				ViewGroup parent = this.concernsContainer;
				LayoutInflater layoutInflater = getActivity().getLayoutInflater();
				View v = layoutInflater.inflate(R.layout.permission_entry, null);
				TextView groupextView = (TextView) v.findViewById(R.id.group);
				TextView permissionsextView = (TextView) v.findViewById(R.id.permissions);
				String group = feature.getGroup();
				String permissions = "";
				if (feature.hasPermissions()) {
					permissions = feature.getPermissions();
				}
				groupextView.setText(group);
				permissionsextView.setText(permissions);
				// The permissions line is hidden when the feature has none.
				permissionsextView.setVisibility(permissionsextView.getText().length() > 0 ? View.VISIBLE : View.GONE);
				parent.addView(v);
			}

			// Server values replace the ones the page opened with.
			state.app.setRating(appData.getRating());
			state.app.setRatingCount(appData.getRatingCount());
			state.app.setDownloads(appData.getDownloads());
			state.app.setIconUrl(appData.getIconUrl());
			state.app.setSize(appData.getSize());
			AppInfo item = state.app;

			// Without an app state from the server the item gets state 3, which bindSummary shows
			// as a price.
			if (appData.hasAppState()) {
				int state = appData.getAppState().getNumber();
				item.setState(state);
			} else {
				item.setState(3);
			}
			bindSummary(item);
			descriptionText.setText(appData.getDescription().trim());
			// Integer division truncates: 1,500,000 bytes gives "1464kb".
			String sub = (appData.getSize() / 1024) + "kb";
			String extra = "Version " + appData.getVersion() + " " + sub;
			int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
			// Apps on SD card are supported from API level 8
			if (sdkVersion >= 8 && appData.hasApp2Sd() && appData.getApp2Sd()) {
				extra += ", supports App2SD";
			}

			extraText.setText(extra);

			TextView devName = (TextView) rootView.findViewById(R.id.dev_name);
			devName.setText("by " + appData.getDeveloperName());

			entryText.setText(appData.getTitle());

			ImageLoader.load(iconView, appData.getIconUrl());

			// Each call adds another row of screenshots to the scroll view.
			if (appData.getScreenshotCount() > 0) {
				HorizontalScrollView imageList = (HorizontalScrollView) rootView
						.findViewById(R.id.images);
				LinearLayout imageRow = new LinearLayout(activity);
				imageList.addView(imageRow);
				int i = 0;
				for (String url : (List<String>) appData.getScreenshotList()) {
					ImageView imageView = new ImageView(activity);
					imageView.setLayoutParams(new ViewGroup.LayoutParams(256, 256));
					imageView.setPadding(0, 0, 10, 0);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					// The suffix is appended to each URL as-is, matching the 256 by 256 view size.
					ImageLoader.load(imageView, url + "=s256-c");

					// i++ gives the listeners indexes 0, 1, 2 and so on in list order.
					imageView.setOnClickListener(new ImageClickListener(this, i++));
					imageRow.addView(imageView);
				}
				
			} else {
				View view = rootView.findViewById(R.id.images);
				view.setVisibility(View.GONE);
			}

			ViewGroup recomList = (ViewGroup) rootView
					.findViewById(R.id.related_apps);

			// Related rows are cleared first, unlike the review list below, which is only appended
			// to.
			recomList.removeAllViews();

			for (int i = 0; i < response.getRelatedAppsCount(); ++i) {
				// Separators go between rows only, so 3 related apps get 2 separators.
				if (i > 0) {
					activity.getLayoutInflater().inflate(R.layout.sep,
							recomList);
				}

				ClientRequest$AppData data = response.getRelatedApps(i);

				View view = activity.getLayoutInflater().inflate(
						R.layout.app_entry, null);


				AppViewHolder holder = AppViewBinder.createHolder(view);
				view.setTag(holder);
				appViews.add(holder);
				// Built from only the fields copied below, so it carries no state or price.
				AppInfo relatedItem = new AppInfo();
				relatedItem.setPackageName(data.getPackageName());
				relatedItem.setTitle(data.getTitle());
				relatedItem.setRating(data.getRating());
				relatedItem.setDownloads(data.getDownloads());
				relatedItem.setRatingCount(data.getRatingCount());
				relatedItem.setVersionCode(data.getVersionCode());
				relatedItem.setIconUrl(data.getIconUrl());
				AppViewBinder.bind(activity, view, holder, relatedItem, null, false);

				recomList.addView(view);
				view.setBackgroundResource(android.R.drawable.list_selector_background);
				view.setOnClickListener(new AppClickListener(this, activity, relatedItem) );
			}
			TextView moreReviews = (TextView) rootView
					.findViewById(R.id.more_reviews);
			moreReviews.setOnClickListener(new MoreReviewsClickListener(this, response));
			int moreVis = 0;
			if (response.hasMoreReviews()) {
				moreVis = View.VISIBLE;
			} else {
				moreVis = View.GONE;
			}
			moreReviews.setVisibility(moreVis);
			TextView reviewButton = (TextView) rootView
					.findViewById(R.id.edit_review);
			// Label tells the user whether a review of theirs already exists.
			if (this.response.hasOwnReview()) {
				reviewButton.setText(getResources().getString(
						R.string.change_review));
			} else {
				reviewButton.setText(getResources().getString(
						R.string.add_review));
			}
			reviewButton.setOnClickListener(new EditReviewClickListener(this, response));
			ViewGroup reviewList = (ViewGroup) rootView
					.findViewById(R.id.reviews);
			for (int i = 0; i < response.getReviewsCount(); ++i) {
				if (i > 0) {
					LayoutInflater inf = getActivity().getLayoutInflater();
					inf.inflate(R.layout.sep,
							reviewList);
				}
				ClientRequest$Review review = response.getReviews(i);

				View reviewView = BrowseReviewsActivity
						.createReviewView(getActivity());
				BrowseReviewsActivity.bindReview(getActivity(),
						reviewView, review);
				// Anonymous reviews get no click listener.
				if (!review.isAnonymous()) {
					reviewView.setOnClickListener(new ReviewClickListener(this, review));
				}
				reviewList.addView(reviewView);
			}
			// Placeholder text when the server sent no reviews.
			if (response.getReviewsCount() == 0) {
				TextView noConv = new TextView(getActivity());
				noConv.setText(R.string.no_reviews_yet);
				reviewList.addView(noConv);
			}

			PackageManager pm = getActivity().getPackageManager();
			Map managedPermissions = PermissionListRenderer.collectPermissions(appData, pm, null);

			ViewGroup permList = (ViewGroup) rootView.findViewById(R.id.permissionsList);
			
			// A false return adds the no-permissions text instead.
			if (!PermissionListRenderer.addPermissionViews(getActivity(), pm, managedPermissions, permList)) {
				TextView noConv = new TextView(getActivity());
				noConv.setText(R.string.no_permissions_required);
				permList.addView(noConv);
			}
		}
	}

	/**
	 * Runs the application's activity setup only when hosted by AppPageActivity, not when shown
	 * inside another activity.
	 */
	@Override
	public final void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		if (getActivity() instanceof AppPageActivity) {
			AppBrainApplication.initActivity(getActivity());
		}
	}



	/**
	 * The response is saved as bytes inside state; clearing them when it is null keeps stale bytes
	 * from an earlier save from being restored.
	 */
	@Override
	public final void d(Bundle outState) {
		super.d(outState);
		if (response != null) {
			state.responseBytes = response.toByteArray();
		} else {
			state.responseBytes = null;
		}
		outState.putSerializable("state", state);
	}

	/**
	 * Paired with m(): registers for app-update broadcasts and refreshes buttons in case install
	 * state changed while the page was away.
	 */
	@Override
	public final void l() {
		super.l();
		IntentFilter filter = new IntentFilter();
		filter.addAction("scm.UPDATE_APPS");
		getActivity().registerReceiver(updateReceiver, filter);
		refreshButtons();
	}

	/**
	 * Unregisters the receiver registered in l(); calling this without that registration would
	 * fail.
	 */
	@Override
	public final void m() {
		super.m();
		getActivity().unregisterReceiver(updateReceiver);
	}

	/**
	 * Queues each related app's icon URL under its package name and starts PreloadImagesTask only
	 * when the loader has pending work; it does nothing before a response exists.
	 */
	protected final void preloadImages() {
		if (response == null || response.getRelatedAppsList() == null) {
			return;
		}

		for (ClientRequest$AppData data : (List<ClientRequest$AppData>) response.getRelatedAppsList()) {
			imageLoader.add(data.getPackageName(), data.getIconUrl());
		}

		if (imageLoader.hasPending()) {
			(new PreloadImagesTask(this)).execute();
		}
	}

	/**
	 * Needs both a loaded response and appPusher, which a(LayoutInflater) sets, since it passes
	 * the push account, token and package name.
	 */
	protected final void showPermissions() {
		PermissionsDialog.show(getActivity(), appPusher.account,
				appPusher.token, response.getAppData().getPackageName());
	}


}

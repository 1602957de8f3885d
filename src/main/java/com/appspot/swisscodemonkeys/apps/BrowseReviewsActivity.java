/*
 * Shows the reviews of one app in a list and holds the shared helpers for drawing a single review
 * row. onCreate parses the app page from the "appPageData" byte extra, then connects a
 * PagingState, a ReviewAdapter and its scroll listener, plus a ReviewClickListener, to the list.
 * The adapter then shows either its empty state or its content. createReviewView and bindReview
 * work as a pair: the first inflates a row and caches its child views in a holder tag, and the
 * second fills those views from a review.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppPageResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$Review;
import com.appspot.swisscodemonkeys.apps.ui.PagingState;

/**
 * Show reviews in a ListView.
 * 
 * 
 */
public class BrowseReviewsActivity extends AppBrainActivity {

	private ListView reviewList;
	private ReviewAdapter reviewAdapter;
	private PagingState reviewSource;

	/**
	 * Parsed from the launching intent in onCreate; reads and writes in this class come after a
	 * successful parse.
	 */
	ClientRequest$AppPageResponse appPage;

	/**
	 * Create a view that can be passed to bindReview().
	 * 
	 * @param activity The activity.
	 * @return The view
	 */
	public static View createReviewView(final Activity activity) {
		final View v = activity.getLayoutInflater().inflate(R.layout.review_entry, null);
		final ReviewViewHolder holder = new ReviewViewHolder();
		holder.reviewText = (TextView) v.findViewById(R.id.review);
		holder.date = (TextView) v.findViewById(R.id.date);
		holder.username = (TextView) v.findViewById(R.id.username);
		holder.thumb = (ImageView) v.findViewById(R.id.thumbs);
		holder.ratingBar = (RatingBar) v.findViewById(R.id.RatingBar01);
		// The holder in the tag lets bindReview skip findViewById. bindReview therefore only works
		// on views made here, because any other tag fails the cast.
		v.setTag(holder);
		return v;
	}

	/**
	 * Bind a review of the API to a view created with createReviewView()
	 * 
	 * @param activity The activity.
	 * @param v The view.
	 * @param review The review.
	 */
	public static void bindReview(final Activity activity, final View v, final ClientRequest$Review review) {
		final ReviewViewHolder holder = (ReviewViewHolder) v.getTag();
		holder.reviewText.setText(review.getText());
		// The timestamp is divided by 1000 and narrowed to int before formatting; for example,
		// 1500000000000 becomes 1500000000.
		holder.date.setText(AppUtils.formatTime(activity.getResources(), (int) (review.getTimestamp() / 1000)));
		holder.username.setText(review.getUserName());
		// A review with a rating shows the star bar and hides the thumb. Otherwise the thumb shows
		// up or down according to isThumbUp.
		if (review.hasRating()) {
			holder.thumb.setVisibility(View.GONE);
			holder.ratingBar.setVisibility(View.VISIBLE);
			holder.ratingBar.setRating(review.getRating());
		} else {
			holder.thumb.setVisibility(View.VISIBLE);
			holder.ratingBar.setVisibility(View.GONE);
			holder.thumb.setImageResource(review.isThumbUp() ? R.drawable.thumb_up : R.drawable.thumb_down);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setProgressBarIndeterminate(true);

		setContentView(R.layout.browse_reviews);
		AppBrainApplication.registerActivity(this);

		reviewList = (ListView) findViewById(R.id.review_list);

		final byte[] appPageData = getIntent().getByteArrayExtra("appPageData");
		// If parsing fails, the activity finishes and returns early, so no adapter or listeners
		// are set up.
		try {
			appPage = ClientRequest$AppPageResponse.parseFrom(appPageData);
		} catch (final com.google.a.n e) {
			// Shouldn't happen
			e.printStackTrace();
			finish();
			return;
		}

		reviewSource = new PagingState();
		reviewAdapter = new ReviewAdapter(this, this, reviewSource);
		reviewList.setAdapter(reviewAdapter);
		reviewList.setOnScrollListener(reviewAdapter.getScrollListener());
		reviewList.setOnItemClickListener(new ReviewClickListener(this));

		// Chooses between the adapter's empty state and its list content.
		if (reviewAdapter.isEmpty()) {
			reviewAdapter.showEmpty();
		} else {
			reviewAdapter.showContent();
		}
	}

}

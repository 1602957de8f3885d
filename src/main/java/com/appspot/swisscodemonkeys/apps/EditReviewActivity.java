/*
 * Lets the user write or edit their like/dislike review of one app. onCreate parses the app page
 * from the "appPageData" extra, puts the app title into the headline, binds the buttons and
 * inputs, and fills them from an existing review if one exists. onClick handles both buttons: save
 * checks that a choice was made, locks the UI behind a progress dialog and starts a SaveReviewTask
 * with a PostReviewRequest builder, and cancel returns RESULT_CANCELED.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.logic.AppInfoFactory;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppPageResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$PostReviewRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$PostReviewRequest$Builder;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$Review;

/**
 * Activity used to enter a review.
 * 
 * 
 */
public class EditReviewActivity extends AppBrainActivity implements View.OnClickListener {

	private ClientRequest$AppPageResponse appPage;
	Button saveButton;
	Button cancelButton;
	private RadioButton likeButton;
	private RadioButton dislikeButton;
	private EditText reviewText;

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		if (id == R.id.save_review) {
			final AppInfoFactory backend = AppInfoFactory.getInstance(this);
			// Saving requires one of the two radio buttons to be checked; otherwise a toast asks
			// for a choice and nothing is sent.
			if (!likeButton.isChecked() && !dislikeButton.isChecked()) {
				Toast.makeText(this, getResources().getString(R.string.select_review), Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is indeterminate and cannot be cancelled. Both buttons are disabled
				// so the request cannot be sent twice or dropped while SaveReviewTask runs.
				final ProgressDialog progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.saving_review), true, false);
				cancelButton.setEnabled(false);
				saveButton.setEnabled(false);
				// The request carries the package name, the review text and whether "like" is
				// checked.
				final ClientRequest$PostReviewRequest$Builder builder = ClientRequest$PostReviewRequest.newBuilder();
				builder.setPackageName(appPage.getApp().getPackageName());
				builder.setText(reviewText.getText().toString());
				builder.setLiked(likeButton.isChecked());
				new SaveReviewTask(this, backend, builder, progressDialog).execute();
			}
		} else if (id == R.id.cancel) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setProgressBarIndeterminate(true);

		setContentView(R.layout.review_edit);
		final byte[] appPageData = getIntent().getByteArrayExtra("appPageData");
		// A parse failure finishes the activity before any view is bound.
		try {
			appPage = ClientRequest$AppPageResponse.parseFrom(appPageData);
		} catch (final com.google.a.n e) {
			// Shouldn't happen
			e.printStackTrace();
			finish();
			return;
		}

		final TextView headlineView = (TextView) findViewById(R.id.review_title);
		// Replaces the "{0}" placeholder in the title string with the app's title.
		headlineView.setText(getResources().getText(R.string.review_title).toString().replace("{0}", appPage.getApp().getTitle()));

		saveButton = (Button) findViewById(R.id.save_review);
		saveButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);

		likeButton = (RadioButton) findViewById(R.id.like);
		dislikeButton = (RadioButton) findViewById(R.id.dislike);
		reviewText = (EditText) findViewById(R.id.review_text);

		// An existing review of the user's fills the text and checks like or dislike according to
		// isLiked.
		if (appPage.hasMyReview()) {
			final ClientRequest$Review myReview = appPage.getMyReview();
			reviewText.setText(myReview.getText());
			if (myReview.isLiked()) {
				likeButton.setChecked(true);
			} else {
				dislikeButton.setChecked(true);
			}
		}
	}
}

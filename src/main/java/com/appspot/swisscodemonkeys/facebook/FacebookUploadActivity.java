/*
 * Shares an image or text to Facebook. Creation starts login; when login completes, the upload
 * form is shown with the image from the EXTRA_STREAM uri or the message from EXTRA_TEXT, and the
 * cancel and share buttons are wired. uploadWithProgress shows a progress dialog and starts a
 * PhotoUploadTask. postPhoto posts the photo to me/photos, then looks up the photo's link and
 * posts a feed story pointing at it, with an install action for this app. appName is set when
 * login completes and read again while posting.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cmn.SCMApp;

import com.fbsdk.android.id;
import com.fbsdk.android.layout;
import com.fbsdk.android.string;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUploadActivity extends SCMApp implements FacebookLoginListener {
    private static final String TAG = FacebookUploadActivity.class.getSimpleName();

    private static final String[] permissions = new String[] { "user_photos",
            "user_photo_video_tags", "friends_photos", "friends_photo_video_tags",
            "publish_stream" };
    /**
     * Fallback name for the title text and the feed post when the app label can't be read.
     */
    private String appName = "Android app";

    FacebookConnectHelper session;

    protected final void uploadWithProgress() {
        // The dialog is not cancellable and is handed to the task, which owns closing it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(this.getString(string.uploading_photo));
        progress.setCancelable(false);
        progress.show();
        new PhotoUploadTask(this, progress).execute();
    }

    @Override
    public final void onLoginComplete(final String accessToken) {
        this.setContentView(layout.facebook_upload);

        // Use the app's label as its name
        try {
            // Any failure, e.g. a label given as plain text so labelRes is 0 and getString throws,
            // keeps the fallback name.
            PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            ApplicationInfo ai = pi.applicationInfo;
            appName = this.getString(ai.labelRes);
        } catch (Throwable t) {
        }
        TextView iwbath = (TextView) this.findViewById(id.upload_title);
        // Every %s in the description becomes the app name, e.g. "Shared with %s" turns into
        // "Shared with Android app" with the fallback.
        iwbath.setText(this.getResources().getString(string.upload_description).replaceAll("%s", appName));

        Uri imageUri = this.getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        // A shared image wins over shared text: the preview shows the image and the message box
        // starts empty.
        if (imageUri != null) {
            final ImageView imageView = (ImageView) this.findViewById(id.upload_image);
            imageView.setImageURI(imageUri);
            ((EditText) findViewById(id.upload_message)).setText("");
        } else {
            final EditText textView = (EditText) this.findViewById(id.upload_message);
            textView.setText(this.getIntent().getStringExtra(Intent.EXTRA_TEXT) != null ? this
                    .getIntent().getStringExtra(Intent.EXTRA_TEXT) : "");
        }

        this.findViewById(id.cancel_button).setOnClickListener(new CancelClickListener(this));
        this.findViewById(id.share_button).setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Returns the raw response of the last request made: the feed post's when the photo link was
     * found, otherwise the photo upload's. It returns null on any IO or JSON error or when the
     * image can't be decoded.
     */
    protected final String postPhoto() {
        try {
            final Bundle postParams = new Bundle();
            postParams
                    .putString("message", ((EditText) this.findViewById(id.upload_message)).getText().toString());

            // With no image uri, or when the stream can't be opened, source stays null and the
            // request is still sent.
            byte[] data = null;
            try {
                Uri imageUri = this.getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    // A null decode result is treated as an error; only
                    // FileNotFoundException is caught.
                    Bitmap bitmap = BitmapFactory.decodeStream(this.getContentResolver()
                            .openInputStream(imageUri));
                    if (bitmap == null) {
                        return null;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Any decoded format is re-encoded as JPEG at quality 97 before upload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 97, baos);
                    data = baos.toByteArray();
                    // Frees the bitmap's pixels once the bytes have been copied out.
                    bitmap.recycle();
                }
            } catch (FileNotFoundException e) {
            }

            postParams.putByteArray("source", data);
            // The photo is posted without an automatic story; the feed post below supplies one.
            postParams.putString("no_story", "true");

            // Post photo
            final String photosUrl = "me/photos";
            final String resp = this.session.facebook.request(photosUrl, postParams, "POST");

            // Post user message on wall including a link to the photo
            final JSONObject photoResponse = new JSONObject(resp);
            // If the upload response has no id, or the photo lookup has no link, the upload's
            // response is returned and no feed post is made.
            if (photoResponse.has("id")) {
                final String pid = photoResponse.getString("id");
                final String resp2 = this.session.facebook.getObject(pid);
                final JSONObject photoResponse2 = new JSONObject(resp2);
                if (photoResponse2.has("link")) {
                    final String link = photoResponse2.getString("link");

                    final Bundle wallParams = new Bundle();
                    // One action link, labelled "Get" plus the app name, pointing at a web page
                    // for this package with install=fb.
                    wallParams.putString("actions", "[{\"name\":\"Get "
                            + appName
                            + "\",\"link\":\"http://www.appbrain.com/app/"
                            + this.getPackageName()
                            + "?install=fb\"}]");

                    wallParams.putString("message", ((EditText) this.findViewById(id.upload_message)).getText()
                            .toString());
                    wallParams.putString("link", link);
                    // object_attachment ties the feed post to the uploaded photo by its id.
                    wallParams.putString("object_attachment", pid);
                    wallParams.putString("name", appName);
                    wallParams.putString("caption", "");

                    wallParams.putString("description", this.getResources()
                            .getString(string.upload_description).replaceAll("%s", appName));

                    return this.session.facebook.request("me/feed", wallParams, "POST");
                }
            }

            return resp;
        } catch (IOException e) {
        } catch (JSONException e) {
        }

        // Return null if anything goes wrong
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.session.facebook.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String appId = FacebookConnectHelper.getAppId(this);
        this.session = new FacebookConnectHelper(this, this, appId, permissions);
        this.session.authenticate();
    }
}

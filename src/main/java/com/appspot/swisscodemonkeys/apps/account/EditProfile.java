/*
 * Keeps the loaded user data in userData and fills the three views from it. saveProfile builds the
 * outgoing record from that copy. Changing the picture takes two activity results in turn: the
 * picker's result opens the crop screen, and the crop screen's result is compressed to JPEG and
 * posted as the avatar. After a successful upload the account status is fetched again. Every
 * server call goes through the secure client, with a progress dialog showing the loading text.
 */
package com.appspot.swisscodemonkeys.apps.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;
import com.google.protobuf.ByteString;
import com.zalnonex.image.view.CropImageActivity;

import app.account.callbacks.GetProfileCallback;
import app.account.callbacks.LoadProfileCallback;
import app.account.callbacks.SaveProfileCallback;
import app.bitmap.ImagePicker;
import app.core2.BaseActivity;
import app.core2.ImageLoader;
import app.core2.UiUtils;
import app.login.LoginManager;

import common.tasks.ProgressTask;

import java.io.ByteArrayOutputStream;

/**
 * Edits the profile of the logged-in account: e-mail address, website and picture. The account
 * status is fetched first (LoadProfileCallback), then the user data (GetProfileCallback); saving
 * closes the screen (SaveProfileCallback).
 */
public class EditProfile extends BaseActivity {
  /**
   * onActivityResult tells the picker's result from the crop screen's by comparing the request
   * code against these two values, which are taken once when the class loads.
   */
  public static final int PICK_IMAGE = UiUtils.nextRequestCode();
  public static final int CROP_IMAGE = UiUtils.nextRequestCode();
  /** Width and height of the picture sent to the server. */
  public static final int AVATAR_SIZE = 256;

  /**
   * Null until the user data is set. saveProfile does nothing while it is null, but showProfile
   * reads it without a check, so showProfile may only run after it is set.
   */
  public ClientRequest.UserData userData;
  public ImageView avatarView;
  public EditText emailField;
  public EditText websiteField;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    avatarView = (ImageView) findViewById(R.id.avatar);
    emailField = (EditText) findViewById(R.id.email);
    websiteField = (EditText) findViewById(R.id.website);
    findViewById(R.id.change_picture).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ImagePicker.startPicker(EditProfile.this, PICK_IMAGE);
      }
    });
    findViewById(R.id.save_profile).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        saveProfile();
      }
    });
    // Loading starts as soon as the screen is built; until the data is set, pressing Save sends
    // nothing.
    LoginManager.getInstance().fetchAccountStatus(new LoadProfileCallback(this, this));
  }

  /** Loads the user data of the logged-in account; GetProfileCallback shows it. */
  public static void refreshProfile(EditProfile profile) {
    ClientRequest.GetUserDataRequest request = ClientRequest.GetUserDataRequest.newBuilder()
        .setUserId(LoginManager.getInstance().storage.getAccountId()).build();
    LoginManager.getInstance().secureClient.call(request, "GetUserDataRequest",
        ClientRequest.GetUserDataResponse.getDefaultInstance(),
        new GetProfileCallback(profile, profile, R.string.loading));
  }

  public void showProfile() {
    emailField.setText(userData.getEmail());
    websiteField.setText(userData.getWebsite());
    ImageLoader.getInstance().load(avatarView, userData.getIconUrl());
  }

  /** Nothing is sent before the user data has loaded. */
  public void saveProfile() {
    if (userData == null) {
      return;
    }
    // toBuilder keeps every other field of the loaded record, so only the e-mail address and
    // website differ from what the server sent.
    ClientRequest.UserData data = userData.toBuilder()
        .setEmail(emailField.getText().toString())
        .setWebsite(websiteField.getText().toString()).build();
    ClientRequest.SaveUserDataRequest request =
        ClientRequest.SaveUserDataRequest.newBuilder().setUserData(data).build();
    LoginManager.getInstance().secureClient.call(request, "SaveUserDataRequest",
        ClientRequest.SaveUserDataResponse.getDefaultInstance(),
        new SaveProfileCallback(this, this, R.string.loading));
  }

  /** A picked image goes to the crop screen; the cropped picture is sent as the avatar. */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or crop screen ends here: no crop is started and no avatar is sent.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == PICK_IMAGE) {
      // The crop screen is asked for a 256 by 256 picture and reports back under CROP_IMAGE.
      CropImageActivity.start(this, data.getData(), AVATAR_SIZE, AVATAR_SIZE, CROP_IMAGE);
    } else if (requestCode == CROP_IMAGE && CropImageActivity.croppedBitmap != null) {
      saveAvatar(CropImageActivity.croppedBitmap);
    }
  }

  public void saveAvatar(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // JPEG at quality 90 of 100; all the compressed bytes are copied into the request.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    ClientRequest.SaveAvatarRequest request = ClientRequest.SaveAvatarRequest.newBuilder()
        .setType(ClientRequest.AvatarType.AVATAR_TYPE_APPBRAIN)
        .setBytes(ByteString.copyFrom(out.toByteArray())).build();
    LoginManager.getInstance().secureClient.call(request, "SaveAvatarRequest",
        ClientRequest.SaveAvatarResponse.getDefaultInstance(),
        new ProgressTask(this, R.string.loading) {
          // Only success triggers the reload through LoadProfileCallback, as in onCreate. A
          // failure falls to ProgressTask's inherited onError, which shows the server's error text
          // or a connection error.
          @Override
          public void onSuccess(Object result) {
            // The account status names the new picture (the drawer shows it); then the profile.
            LoginManager.getInstance().fetchAccountStatus(
                new LoadProfileCallback(EditProfile.this, EditProfile.this));
          }
        });
  }
}

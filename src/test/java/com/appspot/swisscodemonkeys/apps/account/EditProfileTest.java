/*
 * Signs in through the shared LoginTest helpers and opens EditProfile to walk the picture flow. A
 * picker result leads to the crop activity, whose saved bitmap goes back to the editor as the crop
 * result, and the editor then sets the new icon URL. It then saves a website and reopens the
 * editor to read the value back.
 */
package com.appspot.swisscodemonkeys.apps.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.res.ResourceIds;

import com.appspot.swisscodemonkeys.apps.R;
import com.zalnonex.image.view.CropImageActivity;
import com.zalnonex.login.LoginTest;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.server.Backend;
import stub.server.ServerRule;

/** The profile editor, opened from the main screen's account row (AppsActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
  @Rule
  public ServerRule server = new ServerRule();

  /**
   * Returns the editor only once userData is set, which arrives asynchronously; asserting on the
   * fields before that would race the load.
   */
  static EditProfile open() throws Exception {
    EditProfile profile = Robolectric.setupActivity(EditProfile.class);
    LoginTest.waitFor(() -> profile.userData != null);
    return profile;
  }

  /** A picked picture, cropped, is the new avatar; the website is saved and shows when the editor opens again. */
  @Test
  public void savePictureAndData() throws Exception {
    Backend.Account account = LoginTest.signedIn(server, "hal@example.org", "secret1");
    EditProfile profile = open();
    assertEquals("hal@example.org", profile.emailField.getText().toString());

    profile.findViewById(R.id.change_picture).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
    File picture = File.createTempFile("picture", ".png");
    // Writes a real 400x300 PNG with ImageIO, because the crop screen decodes the file behind the
    // returned URI.
    ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
    shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
    // The crop intent the editor started is run here as its own activity; the editor only sees its
    // result.
    CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
    LoginTest.waitFor(() -> cropper.bitmap != null);
    cropper.findViewById(ResourceIds.saveButton).performClick();
    // The saved crop is AVATAR_SIZE pixels wide, checked on the static croppedBitmap, even though
    // the source is 400 pixels wide.
    assertEquals(EditProfile.AVATAR_SIZE, CropImageActivity.croppedBitmap.getWidth());
    // The result data is null; the check below relies only on the editor handling RESULT_OK for
    // the crop request.
    shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
    // The URL ends with the account id, for example /avatar/1.jpg for the first account that
    // LoginTest.account creates.
    LoginTest.waitFor(() -> profile.userData.getIconUrl().endsWith("/avatar/" + account.id + ".jpg"));

    profile.websiteField.setText("https://hal.example.org");
    profile.findViewById(R.id.save_profile).performClick();
    LoginTest.waitFor(profile::isFinishing);
    // A second editor loads its data anew, so the website it shows comes from the saved profile
    // and not from this instance.
    assertEquals("https://hal.example.org", open().websiteField.getText().toString());
  }
}

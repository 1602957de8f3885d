/*
 * Opens IntroTour signed out and checks its login buttons: there are four, and clicking the second
 * starts sign-in with an auto extra and finishes the tour.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.appspot.swisscodemonkeys.apps.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroTourTest {
  /** First start, signed out: a sign-in button starts that sign-in and closes the tour. */
  @Test
  public void signInButtonStartsTheLogin() {
    IntroTour tour = Robolectric.buildActivity(IntroTour.class).setup().get();
    LoginButtonsView buttons = tour.findViewById(R.id.loginView);
    assertEquals(4, buttons.getChildCount());
    // Child index 1 is the second button; the intent it starts carries the expected auto extra.
    buttons.getChildAt(1).performClick();
    Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("facebook", login.getStringExtra("auto"));
    assertTrue(tour.isFinishing());
  }
}

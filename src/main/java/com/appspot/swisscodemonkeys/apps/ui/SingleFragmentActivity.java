/*
 * Generic host that shows one fragment whose class and arguments arrive in the launching intent.
 * createIntent packs the class under FragmentClass and the bundle under FragmentArguments;
 * onCreate reads them back, instantiates the class through its no-argument constructor, and adds
 * it to the content placeholder. On recreation nothing is added, because the fragment manager
 * restores the fragment itself.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.market.client.common.HostActivity;

public class SingleFragmentActivity extends HostActivity {

  @SuppressWarnings("unchecked")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.single_pane_activity);
    setTitle(R.string.app_name_short);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Only on first creation; after recreation the restored fragment already exists, and adding
    // again would place a second copy.
    if (savedInstanceState == null) {
      Class<? extends Fragment> c =
          (Class<? extends Fragment>) getIntent().getSerializableExtra("FragmentClass");
      Fragment fragment = null;
      try {
        // newInstance needs an accessible no-argument constructor on the fragment class.
        fragment = c.newInstance();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      Bundle arguments = getIntent().getBundleExtra("FragmentArguments");
      // Missing arguments become an empty bundle, so the fragment always receives a non-null one.
      if (arguments == null) {
        arguments = new Bundle();
      }
      fragment.setArguments(arguments);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.add(R.id.contentPlaceholder, fragment, null);
      ft.commit();
    }
  }

  public static Intent createIntent(Context context, Class<? extends Fragment> c, Bundle arguments) {
    Intent intent = new Intent(context, SingleFragmentActivity.class);
    // A Class object is Serializable, so it travels as a serializable extra and is cast back in
    // onCreate.
    intent.putExtra("FragmentClass", c);
    intent.putExtra("FragmentArguments", arguments);
    return intent;
  }

}

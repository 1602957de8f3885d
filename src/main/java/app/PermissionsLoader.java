package app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.proto.settings.AppDetails;

/**
 * Lists the permissions the installed package of the app page requests, one line each with the
 * system's label of the permission. A package that is not installed lists none.
 */
public class PermissionsLoader {
  public final AppDetails details;
  public final PackageManager packageManager;
  public final Fragment fragment;
  public final ViewGroup layout;

  public PermissionsLoader(AppDetails details, PackageManager packageManager, Fragment fragment,
      ViewGroup layout) {
    this.details = details;
    this.packageManager = packageManager;
    this.fragment = fragment;
    this.layout = layout;
  }

  public void start() {
    // Cleared first, so a package that is not installed or requests nothing leaves the layout
    // empty rather than showing the old lines.
    layout.removeAllViews();
    PackageInfo info;
    try {
      info = packageManager.getPackageInfo(details.packageName, PackageManager.GET_PERMISSIONS);
    } catch (PackageManager.NameNotFoundException e) {
      return;
    }
    // A package that requests no permissions has null here, not an empty array.
    if (info.requestedPermissions == null) {
      return;
    }
    for (String permission : info.requestedPermissions) {
      CharSequence label = permission;
      try {
        label = packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager);
      } catch (PackageManager.NameNotFoundException e) {
        // An unknown permission shows its name.
      }
      // Built from the fragment's activity, so start must run while the fragment is attached.
      TextView view = new TextView(fragment.getActivity());
      view.setText(label);
      layout.addView(view);
    }
  }
}

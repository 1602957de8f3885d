/*
 * ShareTarget backed by a package manager ResolveInfo: label, icon, package and activity name all
 * come from it, and the type is always OTHER.
 */
package app.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import app.core2.PackageUtil;

public class ResolveTarget implements ShareTarget {
  public final ResolveInfo resolveInfo;
  /**
   * The package manager is fetched once per target, at construction; the Context arguments of
   * getIcon and getLabel are not used.
   */
  public final PackageManager packageManager = PackageUtil.getPackageManager2();

  public ResolveTarget(ResolveInfo info) {
    resolveInfo = info;
  }

  @Override
  public Drawable getIcon(Context context) {
    return resolveInfo.loadIcon(packageManager);
  }

  @Override
  public String getActivityName() {
    return resolveInfo.activityInfo.name;
  }

  @Override
  public Position getType() {
    return Position.OTHER;
  }

  @Override
  public String getLabel(Context context) {
    return resolveInfo.loadLabel(packageManager).toString();
  }

  @Override
  public String getPackageName() {
    return resolveInfo.activityInfo.packageName;
  }
}

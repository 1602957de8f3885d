package app.lists;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.appspot.swisscodemonkeys.apps.AppBrainApplication;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.login.LoginManager;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

/**
 * The Application of the tests (robolectric.properties): Robolectric makes a new Application for
 * each test in the same process, where a device would start a new process: the singletons of the
 * previous test (LoginManager.initialize allows one setup; the sync manager and the RPC accessor keep
 * the client of the Application they first saw; the push registrar its settings) are dropped first.
 * WorkManager too keeps the first Application it was started with (its database in that test's
 * folder, which is gone afterwards): each test gets a fresh one.
 */
public class TestAppCacheProvider extends AppBrainApplication {
  @Override
  public void onCreate() {
    // Cleared before super.onCreate(), which sets these up again for this Application.
    LoginManager.instance = null;
    app.data.AppSyncManager.instance = null;
    app.data.CacheAccessor.instance = null;
    app.push.GcmRegistrar.instance = null;
    // setDelegate replaces the instance that WorkManager hands out, so its database lives under
    // this test's folder.
    Configuration configuration = new Configuration.Builder().build();
    WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
        new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    super.onCreate();
  }

  /** Installs an app on the test's device (Robolectric's package manager); apk is its APK file, or null. */
  public static PackageInfo install(String packageName, String label, int versionCode, File apk) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionCode = versionCode;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    // A null label leaves nonLocalizedLabel unset.
    info.applicationInfo.nonLocalizedLabel = label;
    // Gives the package a real drawable, so screens can load an icon for it.
    info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
    if (apk != null) {
      // Both source paths point at the file. With a null apk they stay unset.
      info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
    }
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    return info;
  }
}

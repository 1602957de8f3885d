package app.lists;

import app.login.LoginManager;

/**
 * The Application of the tests (robolectric.properties): Robolectric makes a new Application for
 * each test in the same process, and LoginManager.initialize allows one setup, so the previous
 * test's is dropped first.
 */
public class TestAppCacheProvider extends AppCacheProvider {
  @Override
  public void onCreate() {
    LoginManager.instance = null;
    super.onCreate();
  }
}

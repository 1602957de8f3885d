package app.lists;

import java.io.Serializable;

/** The adapter of an app list screen; here only the type of its source, which AppListQuery holds. */
public class AppListAdapter {
  /** Where the app list's pages come from. */
  public static class AppListSource implements Serializable {
  }
}

package app.res3;

import com.appspot.swisscodemonkeys.apps.R;

/**
 * The SCMView attributes (res/values/attrs_ads.xml). Styleable arrays can't be pinned, so these
 * point at the generated R.
 */
public final class Styleable {
  /**
   * The array is shared with R, not copied. Writing into it changes R.styleable.SCMView for
   * everyone.
   */
  public static final int[] SCMView = R.styleable.SCMView;
  /**
   * Index into SCMView, valid only with attributes obtained from that array.
   */
  public static final int SCMView_adName = R.styleable.SCMView_adName;
  public static final int SCMView_adWidth = R.styleable.SCMView_adWidth;
  public static final int SCMView_adHeight = R.styleable.SCMView_adHeight;
}

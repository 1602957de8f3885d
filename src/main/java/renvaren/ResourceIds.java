/*
 * Integer resource identifiers for a file-paths resource and a settings menu.
 */
package renvaren;

public final class ResourceIds {

  public static final int filepaths = 0x7f130000;

  public static final int settings_menu = 0x7f130003;

}

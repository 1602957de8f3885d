// Stand-in for the ad network SDK's table of translated button texts (missing with the SDK, issue 14):
// it holds no texts, so every entry is empty.
package app.core;

public final class LocalizedText {
  public static String get(int index, String language) {
    return "";
  }
}

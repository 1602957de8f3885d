// Stand-in for the ad network SDK's table of translated texts (missing with the SDK):
// it holds the two entries that the app uses, in English for every language:
// 5 labels the banner button that opens the offer wall of more apps, 25 is the offer wall's loading text.
package app.core;

public final class LocalizedText {
  public static String get(int index, String language) {
    switch (index) {
      case 5:
        return "More apps";
      case 25:
        return "Loading\u2026";
      default:
        return "";
    }
  }
}

package app.util;

public final class Strings {

  public static StringBuilder builder(String start) {
    return new StringBuilder(start);
  }

  /** first followed by the others, as one string. */
  public static String concat(CharSequence first, String... others) {
    // A null first throws here, while a null among others is appended as "null".
    StringBuilder sb = new StringBuilder(first);
    for (String other : others) {
      sb.append(other);
    }
    return sb.toString();
  }
}

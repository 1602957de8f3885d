package app.util;

public final class Strings {

  public static StringBuilder builder(String start) {
    return new StringBuilder(start);
  }
}

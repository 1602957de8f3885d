// Stand-in for the ad network SDK's error for a refused request (missing with the SDK): the
// server answered with an HTTP error.
package net;

public class ApiException extends Exception {
  public ApiException(String message) {
    super(message);
  }
}

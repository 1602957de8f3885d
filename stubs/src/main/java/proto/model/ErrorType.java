// Stand-in for the ad network SDK's error kinds reported with the update ping (missing with the SDK).
package proto.model;

public enum ErrorType {
  PACKAGE_MANAGER_FAILURE(1);

  public final int number;

  ErrorType(int number) {
    this.number = number;
  }
}

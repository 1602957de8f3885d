// Stand-in for the ad network SDK's callback of its offerwall dialog (missing with the SDK, issue 14).
package api;

public interface DialogCallback {
}

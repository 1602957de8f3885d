// Stand-in for the ad network SDK's callback of its offerwall dialog (missing with the SDK).
package api;

public interface DialogCallback {
}

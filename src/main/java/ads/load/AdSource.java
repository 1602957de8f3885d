/*
 * Supplies an AdUnit through its single method, getAdUnit.
 */
package ads.load;

public interface AdSource {
	AdUnit getAdUnit();
}

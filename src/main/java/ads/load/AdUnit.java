/*
 * AdUnit is an empty type returned by AdSource.getAdUnit; it declares no members.
 */
package ads.load;

public class AdUnit {}

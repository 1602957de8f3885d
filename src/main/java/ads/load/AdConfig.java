/*
 * Holds ad load settings with defaults: priority -1, count 0, maxSize 6, timeout 4 seconds.
 */
package ads.load;

import i.f.b.d.a.b0.a;

public class AdConfig {

	public final a	requestOptions	= new a();
	public int		priority		= -1;
	public int		count			= 0;
	public int		maxSize			= 6;
	public int		timeoutSeconds	= 4;

	public AdConfig(LoadFailureListener loadFailureListener) {
	}

	public AdConfig() {
	}
}

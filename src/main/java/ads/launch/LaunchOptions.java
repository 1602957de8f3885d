package ads.launch;

/**
 * Options for opening the list of more apps: where it was opened from.
 */
public class LaunchOptions {
	/**
	 * Where the list was opened from; stays null until setSource is called.
	 */
	public String source;

	public void setSource(String source) {
		this.source = source;
	}
}

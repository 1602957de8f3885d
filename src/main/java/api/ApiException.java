/*
 * Checked exception whose message is the given resId string.
 */
package api;

public class ApiException extends Exception {
	public ApiException(String resId) {
		super(resId);
	}
}

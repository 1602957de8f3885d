/*
 * Opens an input stream on demand; decodeSampled calls it twice to read one image twice.
 */
package app.bitmap;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface StreamSource {

	public InputStream open() throws FileNotFoundException;
}

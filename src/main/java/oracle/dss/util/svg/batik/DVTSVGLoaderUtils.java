package oracle.dss.util.svg.batik;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads the images that drawables show (legend image markers) from a URL or a file path.
 */
public class DVTSVGLoaderUtils {
	/**
	 * Reads the image at url (a URL, or else a file path) in any format javax.imageio reads.
	 * @throws IOException when it cannot be read or is no image
	 */
	public static Image getImage(String url) throws IOException {
		URL location;
		try {
			location = new URL(url);
		} catch (MalformedURLException e) {
			// Anything that is not a URL, such as "img/a.png", is read as a file path relative to
			// the working directory.
			location = new File(url).toURI().toURL();
		}
		Image image = ImageIO.read(location);
		// ImageIO.read answers null, not an exception, when no reader knows the format.
		if (image == null)
			throw new IOException("no image reader for " + url);
		return image;
	}
}

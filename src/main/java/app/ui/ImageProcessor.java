/*
 * Declares process, mapping one BufferedImage to another, plus reset.
 */
package app.ui;

import java.awt.image.BufferedImage;

public interface ImageProcessor {
	BufferedImage process(BufferedImage image);
	void reset();
}

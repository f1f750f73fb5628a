/*
 * Exposes one resource's location, name, existence, data stream and named metadata sections.
 */
package app.ui;

import java.io.InputStream;

public interface Resource2 {
	ResourceLocation getLocation();

	InputStream openStream();

	boolean exists();

	<T extends ModelPart> T getMetadata(String sectionName);

	String getName();
}

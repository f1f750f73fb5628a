package app.data;

import app.ui.VertexFormat;
import app.ui.VertexFormats;

/**
 * The entity vertex format with the shader pipeline's extra attributes, for model boxes drawn
 * while shaders are on.
 */
public class Formats {
    public static final VertexFormat defaultFormat = new VertexFormat(VertexFormats.entityFormat);

    static {
        ExtendedFormats.addAttributes(defaultFormat);
    }
}

/*
 * A FileNotFoundException whose message is the missing-resource text formatted with the resource
 * name first and the file second.
 */
package app.ui;

import java.io.File;
import java.io.FileNotFoundException;

import app.bridge2.MissingResourceText;
import app.util.GenUtil;

public class ResourceNotFoundException extends FileNotFoundException
{
    public ResourceNotFoundException(final File file, final String s) {
        super(GenUtil.format(MissingResourceText.text(), new Object[] { s, file }));
    }
}

package app.ui;

/**
 * Entity model with no parts of its own; the custom model parser sizes its texture and adds the
 * parts it reads.
 */
public class DefaultOffModule extends ModelBase {
}

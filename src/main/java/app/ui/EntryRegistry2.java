package app.ui;

/**
 * Adds nothing to BaseRegistry.
 */
public class EntryRegistry2 extends BaseRegistry {
}

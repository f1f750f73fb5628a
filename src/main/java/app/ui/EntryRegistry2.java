package app.ui;

/**
 * Adds nothing to MapCache.
 */
public class EntryRegistry2 extends MapCache {
}

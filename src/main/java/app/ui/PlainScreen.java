/*
 * Declares a BaseScreen subclass implementing Clickable, with no members of its own.
 */
package app.ui;

public class PlainScreen extends BaseScreen implements Clickable {
}

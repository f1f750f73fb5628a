/*
 * Empty marker interface; it declares nothing beyond what Marker3 declares.
 */
package app.ui;

public interface ComponentMarker extends Marker3
{
}

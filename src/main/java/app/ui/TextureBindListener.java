/*
 * Single-method callback that is handed a LightMap.
 */
package app.ui;

public interface TextureBindListener {
    public void apply(LightMap lightMap);
}

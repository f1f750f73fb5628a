/*
 * A texture that TextureManager caches and also reloads in reload().
 */
package app.ui;

public interface TickableTexture extends IReloadable, TextureObject { }

/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

/** A background of the given size, tiled with the image of its texture source. */
public class RepeatingSpriteBackground {
	private final float mWidth;
	private final float mHeight;
	private final AssetTextureSource mTextureSource;

	/**
	 * Ignores the texture manager, which AndEngine loads the tiled texture into.
	 */
	public RepeatingSpriteBackground(final float pWidth, final float pHeight, final TextureManager pTextureManager, final AssetTextureSource pTextureSource) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureSource = pTextureSource;
	}
}

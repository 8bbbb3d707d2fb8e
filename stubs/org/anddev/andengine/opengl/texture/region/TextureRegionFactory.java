/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class TextureRegionFactory {
	/** A region at the given place in the texture, as large as the asset image. */
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final AssetTextureSource textureSource = new AssetTextureSource(pContext, pAssetPath);
		// Unlike the engine, this stub does not add the asset image to the texture.
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, textureSource.getWidth(), textureSource.getHeight());
	}
}

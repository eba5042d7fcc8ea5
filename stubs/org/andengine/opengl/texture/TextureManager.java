// Stand-in for AndEngine (GLES2): keeps the textures that were loaded, written from this game's calls; draws nothing.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> mLoadedTextures = new HashSet<ITexture>();

	public void loadTexture(final ITexture pTexture) {
		this.mLoadedTextures.add(pTexture);
	}
}

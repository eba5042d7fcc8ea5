// Stand-in for AndEngine (GLES2): the regions of a texture pack by id and by name, written from this game's calls; draws nothing.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	private final Map<Integer, TexturePackerTextureRegion> mById;
	private final Map<String, TexturePackerTextureRegion> mBySource;

	public TexturePackTextureRegionLibrary(final int pInitialCapacity) {
		this.mById = new HashMap<Integer, TexturePackerTextureRegion>(pInitialCapacity);
		this.mBySource = new HashMap<String, TexturePackerTextureRegion>(pInitialCapacity);
	}

	public void put(final TexturePackerTextureRegion pRegion) {
		this.mById.put(pRegion.getId(), pRegion);
		this.mBySource.put(pRegion.getSource(), pRegion);
	}

	/** Null when no region has this id. */
	public TexturePackerTextureRegion get(final int pId) {
		return this.mById.get(pId);
	}

	/** Null when no region has this name. */
	public TexturePackerTextureRegion get(final String pSource) {
		return this.mBySource.get(pSource);
	}
}

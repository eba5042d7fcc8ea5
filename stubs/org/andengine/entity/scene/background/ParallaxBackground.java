// Stand-in for AndEngine (GLES2): a background of layers that scroll by a parallax value, written from this game's calls; draws nothing.
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.shape.IAreaShape;

public class ParallaxBackground implements IBackground {
	protected float mParallaxValue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	/** The colour is not kept: nothing is drawn. */
	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
	}

	public List<ParallaxEntity> getParallaxEntities() {
		return this.mParallaxEntities;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	public static class ParallaxEntity {
		private final float mParallaxFactor;
		private final IAreaShape mShape;

		public ParallaxEntity(final float pParallaxFactor, final IAreaShape pShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mShape = pShape;
		}

		public IAreaShape getShape() {
			return this.mShape;
		}
	}
}

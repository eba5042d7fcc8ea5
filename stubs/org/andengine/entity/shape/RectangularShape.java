// Stand-in for AndEngine (GLES2): a rectangle-shaped entity (containment, collision, touch), written from this game's calls; draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements IAreaShape {
	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.mWidth * this.mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	/** Whether the point, in scene coordinates, lies on this rectangle. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	/** Whether the two shapes' axis-aligned bounds in scene coordinates overlap. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] bounds = RectangularShape.getSceneBounds(this);
		final float[] otherBounds = RectangularShape.getSceneBounds(pOtherShape);
		return bounds[0] < otherBounds[2] && otherBounds[0] < bounds[2] && bounds[1] < otherBounds[3] && otherBounds[1] < bounds[3];
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** minX, minY, maxX, maxY of the entity's four corners in scene coordinates. */
	private static float[] getSceneBounds(final IEntity pEntity) {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		final float[] cornersX = { 0, pEntity.getWidth(), 0, pEntity.getWidth() };
		final float[] cornersY = { 0, 0, pEntity.getHeight(), pEntity.getHeight() };
		for (int i = 0; i < 4; i++) {
			final float[] corner = pEntity.convertLocalToSceneCoordinates(cornersX[i], cornersY[i]);
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}
}

// Stand-in for AndEngine (GLES2): a shape with an area that can be touched, written from this game's calls; draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.scene.ITouchArea;

public interface IAreaShape extends IShape, ITouchArea {
	float getWidthScaled();

	float getHeightScaled();
}

// Stand-in for AndEngine (GLES2): an item of a menu scene, written from this game's calls; draws nothing.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IAreaShape;

public interface IMenuItem extends IAreaShape {
	int getID();

	void onSelected();

	void onUnselected();
}

// Stand-in for AndEngine (GLES2): a scene background, updated with its scene, written from this game's calls; draws nothing.
package org.andengine.entity.scene.background;

public interface IBackground {
	void onUpdate(float pSecondsElapsed);
}

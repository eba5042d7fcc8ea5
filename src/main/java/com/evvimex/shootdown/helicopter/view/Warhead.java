/*
 * Wraps one warhead sprite created at the origin from the activity's texture; Tank.shoot obtains
 * it through WarheadPool, positions it and launches it.
 */
package com.evvimex.shootdown.helicopter.view;

import com.evvimex.shootdown.helicopter.BaseActivity;

import org.andengine.entity.sprite.AnimatedSprite;

public class Warhead{
	private BaseActivity activity;
	public AnimatedSprite sprite;

	public Warhead() {
		activity = BaseActivity.getSharedInstance();
		this.sprite = new AnimatedSprite(0, 0,
				activity.mTextureRegionWarhead,
				activity.getVertexBufferObjectManager());
	}
}

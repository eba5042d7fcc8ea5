/*
 * Wraps a hidden sprite, rotated 180 degrees, built from the activity's UFOBom texture region.
 * clean stops its modifiers and update handlers but leaves its visibility and parent unchanged.
 */
package com.evvimex.shootdown.helicopter.view;

import com.evvimex.shootdown.helicopter.BaseActivity;

import org.andengine.entity.sprite.AnimatedSprite;

public class UFOBomer{
	private BaseActivity pActivity;
	public AnimatedSprite ufoBome;

	public UFOBomer() {
		pActivity = BaseActivity.getSharedInstance();
		this.ufoBome = new AnimatedSprite(0, 0,
				pActivity.mTextureRegionUFOBom,
				pActivity.getVertexBufferObjectManager());
		ufoBome.setRotation(180);
		ufoBome.setVisible(false);
	}
	public void clean()
	{
		ufoBome.clearEntityModifiers();
		ufoBome.clearUpdateHandlers();
	}
}

/*
 * Wraps one animated sprite built from the shared activity's mTextureRegionBom, rotated 180
 * degrees and hidden until used, with a way to stop its running modifiers and handlers.
 */
package com.evvimex.shootdown.helicopter.view;

import com.evvimex.shootdown.helicopter.BaseActivity;

import org.andengine.entity.sprite.AnimatedSprite;

public class Bomer {

	private BaseActivity pActivity = BaseActivity.getSharedInstance();
	public AnimatedSprite bome;
	
	public Bomer() {
		bome = new AnimatedSprite(0, 0, pActivity.mTextureRegionBom,pActivity.getVertexBufferObjectManager());
		bome.setRotation(180);
		bome.setVisible(false);
	}
	/**
	 * Only modifiers and update handlers are cleared here; visibility and scene attachment are
	 * left as they are.
	 */
	public void clean(){
	  
		bome.clearEntityModifiers();
		bome.clearUpdateHandlers();
	}
}

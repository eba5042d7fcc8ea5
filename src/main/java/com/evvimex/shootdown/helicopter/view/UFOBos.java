/*
 * Holds a lazily created singleton sprite and a counter, UFOHead, that defaults to 2 and is only
 * read or written through its accessors. restart makes the sprite sweep forever between x 0 and
 * the camera width minus its texture width: rightward over 2.5 s, then leftward over 2 s.
 */
package com.evvimex.shootdown.helicopter.view;

import android.util.Log;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.util.UIConstants;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class UFOBos {
	private BaseActivity activity;
	public AnimatedSprite uFOSprite;
	public static UFOBos instance;
	private int UFOHead = 2;

	private UFOBos() {
		Log.d("UFOBos", "UFOBos bat dau tao lai");
		this.activity = BaseActivity.getSharedInstance();
		// Starts at y 0, with x set to 480 minus half the texture width.
		this.uFOSprite = new AnimatedSprite(480
				- activity.mTiledTextureRegionUFO.getWidth() / 2, 0,
				activity.mTiledTextureRegionUFO,
				activity.getVertexBufferObjectManager());

	}

	public int getUFOHead() {
		return UFOHead;
	}

	public void setUFOHead(int uFOHead) {
		UFOHead = uFOHead;
	}

	public static UFOBos getSharedInstance() {
		if (instance == null) {
			instance = new UFOBos();
		}
		return instance;
	}

	public void restart() {
		// The sweep starts from x 0 wherever the sprite currently is, so it jumps there when the
		// loop begins.
		MoveXModifier movRight = new MoveXModifier(2.5f, 0, UIConstants.CAMERA_WIDTH - activity.mTiledTextureRegionUFO.getWidth());
		MoveXModifier movLeft = new MoveXModifier(2f,  UIConstants.CAMERA_WIDTH - activity.mTiledTextureRegionUFO.getWidth(), 0);
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(movRight, movLeft);
		this.uFOSprite.registerEntityModifier(new LoopEntityModifier(sequenceEntityModifier));
	}
}

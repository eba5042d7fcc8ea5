/*
 * Holds one looping two-frame animated sprite and a hit-point count. init chooses the frame pair
 * from the current MainGameScene and resets hp from HelicopterLayer's getHit, and gotHit counts
 * hits down.
 */
package com.evvimex.shootdown.helicopter.view;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.screen.MainGameScene;

import org.andengine.entity.sprite.AnimatedSprite;

public class Helicopter {

	private BaseActivity pActivity = BaseActivity.getSharedInstance();
	public AnimatedSprite sprite;
	private int hp;
	
	public void setHp(int hp) {
		this.hp = hp;
	}

	public Helicopter() {
		sprite = new AnimatedSprite(0, 0,
				pActivity.mHelicopterTextureRegion,
				pActivity.getVertexBufferObjectManager());
		init();	
	}

	/**
	 * The activity's current scene must be a MainGameScene, or the cast throws. getMainGrap values
	 * outside 0 to 4 keep frames 0 and 1; for example, 2 gives frames 14 and 15, each shown for
	 * 100 ms.
	 */
	public void init() {
		long[] duration = { 100, 100 };
		int[] index = { 0, 1 };
		MainGameScene mainGameScene = ((MainGameScene) pActivity.mCurrentScene);
		switch (mainGameScene.getMainGrap()) {
		case 0:
			index = new int[] { 0,1 };
			break;
		case 1:
			index = new int[] { 7, 8 };
			break;
		case 2:
			index = new int[] { 14, 15 };
			break;
		case 3:
			index = new int[] { 21, 22 };
			break;
		case 4:
			index = new int[] { 28, 29 };
			break;
		}
		setHp(HelicopterLayer.getSharedInstance().getHit());
		// A loop count of -1 makes the animation repeat without end.
		sprite.animate(duration, index, -1);
	}

	public void clean() {
		sprite.clearEntityModifiers();
		sprite.clearUpdateHandlers();
	}
	
	/**
	 * Returns false once hp reaches zero or below (hp 1 becomes 0, so false) and true while some
	 * is left. The lock makes each decrement and its test one step.
	 */
	public boolean gotHit(){
		synchronized (this) {
			this.hp--;
			if(this.hp<=0){
				return false;
			}
		}
		return true;
	}
}

/*
 * Models the player's tank as a lazily created singleton whose sprite sits centred near the bottom
 * of the camera. moveTank shifts it horizontally within the screen. shoot spends one warhead by
 * launching a pooled sprite upward into the current MainGameScene. restart glides the tank back to
 * the centre. The moveable flag is shared by these paths: restart clears it, so neither moving nor
 * shooting works until the glide finishes.
 */
package com.evvimex.shootdown.helicopter.view;

import android.util.Log;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.screen.MainGameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.ease.EaseLinear;

public class Tank {
	private BaseActivity activity;
	public AnimatedSprite sprite;
	Camera mCamera;
	public static Tank instance;
	/**
	 * Warheads left to fire; starts at 0, so shoot does nothing until setTotalWarhead gives a
	 * positive count.
	 */
	private int totalWarhead = 0;
	boolean moveable;

	private Tank() {
		Log.d("Tank", "Tank bat dau tao lai");
		this.activity = BaseActivity.getSharedInstance();
		this.sprite = new AnimatedSprite(0, 0, activity.mTextureRegionTank,
				activity.getVertexBufferObjectManager());
		mCamera = activity.mCamera;

		// Centres the sprite horizontally and leaves a 10-pixel gap between its bottom and the
		// camera's bottom edge.
		this.sprite.setPosition(mCamera.getWidth() / 2 - this.sprite.getWidth()
				/ 2, mCamera.getHeight() - this.sprite.getHeight() - 10);
		moveable = true;
	}

	/**
	 * Builds the tank on the first call; later calls return the same object, so its sprite and
	 * warhead count persist while instance holds it.
	 */
	public static Tank getSharedInstance() {
		if (instance == null) {
			instance = new Tank();
		}
		return instance;
	}

	public void moveTank(float speedX) {
		if (!moveable)
			return;

		if (speedX != 0) {
			// rightmost x at which the tank still fits on screen
			int maxX = (int) (mCamera.getWidth() - (int) this.sprite
					.getWidth());
			float newX = 0;

			if (this.sprite.getX() >= 0) {
				newX = this.sprite.getX() + speedX;
				if (speedX > 3) {
					newX = (this.sprite.getX() + speedX) - 3;
					if (newX < 0) {
						newX = 0;
					} else if (newX > maxX) {
						newX = maxX;
					}
				} else if (((int) speedX) < -3) {
					newX = (this.sprite.getX() + speedX) + 3;
					if (newX < 0) {
						newX = 0;
					} else if (newX > maxX) {
						newX = maxX;
					}
				}
			} else {
				newX = 0;
			}
			// When the first result is within maxX, the position is recomputed from the current x.
			// Speeds above 3 gain an extra 3 and speeds below -3 lose 3, so at x 100 with speedX 5
			// and maxX 400 the tank ends at 108.
			if (newX <= maxX) {
				newX = this.sprite.getX() + speedX;
				if (speedX > 3) {
					newX = (this.sprite.getX() + speedX) + 3;
					if (newX < 0) {
						newX = 0;
					} else if (newX > maxX) {
						newX = maxX;
					}
				} else if (((int) speedX) < -3) {
					newX = (this.sprite.getX() + speedX) - 3;
					if (newX < 0) {
						newX = 0;
					} else if (newX > maxX) {
						newX = maxX;
					}
				}
			} else {
				newX = maxX;
			}
			// check the boundary.
			if (newX < 0) {
				newX = 0;
			} else if (newX > maxX) {
				newX = maxX;
			}

			this.sprite.setPosition(newX, this.sprite.getY());
		}
	}

	public void shoot() {
		if (!moveable)
			return;

		if (totalWarhead <= 0)
			return;

		sprite.setCurrentTileIndex(2);
		// The current scene must be a MainGameScene, or this cast throws ClassCastException.
		MainGameScene scene = ((MainGameScene) activity.mCurrentScene);
		Warhead warhead = WarheadPool.sharedBulletPool().obtainPoolItem();
		final AnimatedSprite sp = warhead.sprite;
		// Loops frames 0 to 3 at 50 ms each; -1 repeats them indefinitely.
		sp.animate(new long[] { 50, 50, 50, 50 },
				new int[] { 0, 1, 2, 3 }, -1);
		// Starts the warhead at the tank's top edge, 15 pixels left of the tank's centre.
		sp.setPosition(sprite.getX() + sprite.getWidth() / 2 - 15, sprite.getY());
		// Over 1.5 s moves the warhead linearly up to one sprite height above y 0, fully off
		// screen.
		MoveYModifier mod = new MoveYModifier(1.5f,
				sp.getY(), 0 - sp.getHeight(),
				EaseLinear.getInstance());

		sp.setVisible(true);
		// A pooled sprite may still have a parent, and AndEngine rejects attaching an entity that
		// already has one.
		sp.detachSelf();
		scene.attachChild(warhead.sprite);
		scene.getWarheadList().add(warhead);
		sp.registerEntityModifier(mod);
		scene.setWarHeadCount(scene.getWarHeadCount() + 1);
		totalWarhead--;
	}

	public int getWarheadLeft() {
		return totalWarhead;
	}

	public void setTotalWarhead(int warhead) {
		totalWarhead = warhead;
	}

	/**
	 * Left-pads the count and keeps the last three characters: 7 gives "007", 42 gives "042", and
	 * 1234 gives "234".
	 */
	public String getWarheadDisplayText() {
		String padded = "00" + getWarheadLeft();
		int len = padded.length();
		return padded.substring(len - 3, len);
	}

	public void restart() {
		moveable = false;
		final Camera mCamera = activity.mCamera;
		// Glides over 0.2 s to the centred x used at construction; the overridden callback sets
		// moveable back to true when the glide ends.
		MoveXModifier mod = new MoveXModifier(.2f, sprite.getX(),
				mCamera.getWidth() / 2 - this.sprite.getWidth() / 2) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				moveable = true;
			}
		};
		sprite.registerEntityModifier(mod);
	}
}

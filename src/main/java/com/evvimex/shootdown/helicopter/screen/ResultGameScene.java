/*
 * Shows an end-of-level overlay above the running MainGameScene. The constructor casts the
 * activity's current scene to MainGameScene to read the level and score. It pauses every main-game
 * sound and removes the game scene's touch listener. The result text slides up from below the
 * screen while done is false, and when the slide ends the result menu opens as a child scene. The
 * menu handler then returns to the start screen, sets up the next level on the same game scene, or
 * quits after clearing static instances.
 */
package com.evvimex.shootdown.helicopter.screen;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.R;
import com.evvimex.shootdown.helicopter.util.SensorListener;
import com.evvimex.shootdown.helicopter.util.UIConstants;
import com.evvimex.shootdown.helicopter.view.BomerPool;
import com.evvimex.shootdown.helicopter.view.FontView;
import com.evvimex.shootdown.helicopter.view.HelicopterPool;
import com.evvimex.shootdown.helicopter.view.Tank;
import com.evvimex.shootdown.helicopter.view.UFOBomerPool;
import com.evvimex.shootdown.helicopter.view.UFOBos;
import com.evvimex.shootdown.helicopter.view.WarheadPool;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class ResultGameScene extends CameraScene implements
		IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	private BaseActivity activity;
	protected MenuScene mMenuScene;
	public static ResultGameScene instance;

	/**
	 * Returns the cached instance, building it on first call with the private no-argument
	 * constructor.
	 */
	public static ResultGameScene sharedResultScene() {
		if (instance == null)
			instance = new ResultGameScene();
		return instance;
	}

	private ResultGameScene() {

	}

	/**
	 * Stays false while the result text is sliding and becomes true when the slide finishes;
	 * onSceneTouchEvent reads it to decide whether to swallow touches.
	 */
	public boolean done = true;

	public ResultGameScene(Camera mCamera) {
		super(mCamera);
		activity = BaseActivity.getSharedInstance();
		mMenuScene = activity.createResultMenuScene();
		mMenuScene.setOnMenuItemClickListener(this);
		// With the background disabled, the game scene underneath stays visible around the result
		// text.
		this.setBackgroundEnabled(false);
		// Precondition: the current scene must be a MainGameScene, or this cast throws.
		MainGameScene scene = (MainGameScene) activity.mCurrentScene;
		String text1 = String.format(
				activity.getString(R.string.your_level),
				scene.getLevelGame());
		String text2 = String.format(
				activity.getString(R.string.your_score),
				scene.getHighScore());
		final Text result = new Text(0, 0, activity.mFont,
				text1 + text2,
				activity.getVertexBufferObjectManager());
		// Centres the text; with a camera 800 wide and text 300 wide, for example, x is 400 - 150
		// = 250.
		int x = (int) (mCamera.getWidth() / 2 - result.getWidth() / 2);
		int y = (int) (mCamera.getHeight() / 2 - result.getHeight() / 2);
		done = false;
		int length = activity.soundMainGame.length;
		for (int i = 0; i < length; i++) {
			activity.soundMainGame[i].pause();
		}
		// Placing the top edge at camera height plus text height puts the text fully below the
		// visible area. The modifier then moves it to the centred y over 5 seconds.
		result.setPosition(x, mCamera.getHeight() + result.getHeight());
		MoveYModifier mod = new MoveYModifier(5f, result.getY(), y) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				done = true;
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						result.setVisible(false);
					}
				});

				// With modal draw off, this scene stays drawn under the menu. Modal update and
				// touch keep this scene from updating or getting touches while the menu is open.
				setChildScene(mMenuScene, false, true, true);
			}
		};
		attachChild(result);
		result.registerEntityModifier(mod);
		((MainGameScene) activity.mCurrentScene).setOnSceneTouchListener(null);
		this.setOnSceneTouchListener(this);
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Returning true consumes the touch, so taps are swallowed while the text slides and pass
		// on once done is true.
		return !done;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case UIConstants.MENU_MAIN: {
			if(activity.ismUseSoundMusic())
				activity.mSoundButton.play();
			if (activity.mCurrentScene instanceof MainGameScene) {
				((MainGameScene) activity.mCurrentScene).detach();
			}
			SensorListener.instance = null;
			activity.menuScene = null;
			activity.setCurrentScene(new StartGameScene());
			return true;
		}
		case UIConstants.MENU_NEXT: {
			if(activity.ismUseSoundMusic())
				activity.mSoundButton.play();
			Random ran = new Random();
			// nextInt(2) returns 0 or 1, and the loop repeats while it is 0, so ranInt always ends
			// as 1 and the total hit count is set to 3.
			int ranInt = ran.nextInt(2);
			while (ranInt == 0) {
				ranInt = ran.nextInt(2);
			}
			MainGameScene scene = (MainGameScene) activity.mCurrentScene;
			int hasLeftWarHead = scene.getTank().getWarheadLeft();
			// Each difficulty gives a base plus 14 per hit for warheads (carrying over unused
			// ones) and for time. With a total of 3, easy gives 32 + 42 = 74 warheads plus
			// leftovers and 52 + 42 = 94 time. Medium gives 64 and 84, and hard gives 54 and 74.
			if (activity.getmDifficulty().getValue() == 0) {
				scene.setTotalHit(ranInt + 2);
				int maxHead = 32 + scene.getTotalHit() * 14 + hasLeftWarHead;
				scene.getTank().setTotalWarhead(maxHead);
				int maxTime = 52 + scene.getTotalHit() * 14;
				scene.setTimeLeft(maxTime);
			} else if (activity.getmDifficulty().getValue() == 1) {
				scene.setTotalHit(ranInt + 2);
				int maxHead = 22 + scene.getTotalHit() * 14 + hasLeftWarHead;
				scene.getTank().setTotalWarhead(maxHead);
				int maxTime = 42 + scene.getTotalHit() * 14;
				scene.setTimeLeft(maxTime);
			} else {
				scene.setTotalHit(ranInt + 2);
				int maxHead = 12 + scene.getTotalHit() * 14 + hasLeftWarHead;
				scene.getTank().setTotalWarhead(maxHead);
				int maxTime = 32 + scene.getTotalHit() * 14;
				scene.setTimeLeft(maxTime);
			}
			// The same game scene is reused for the next level; resetValues runs after the new
			// totals are set.
			scene.resetValues();
			activity.menuScene = null;
			return true;
		}
		case UIConstants.MENU_QUIT:
			// End the Activity
			if(activity.ismUseSoundMusic())
				activity.mSoundButton.play();
			if (activity.mCurrentScene instanceof MainGameScene) {
				((MainGameScene) activity.mCurrentScene).detach();
			}
			if (mMenuScene != null) {
				mMenuScene.closeMenuScene();
				mMenuScene = null;
			}
			if (activity.menuScene != null) {
				activity.menuScene.closeMenuScene();
				activity.menuScene = null;
			}
			// The current scene and the static instances held by these classes are dropped before
			// finishing, so a later call to sharedResultScene builds a new one.
			activity.mCurrentScene = null;
			SensorListener.instance = null;
			FontView.instance = null;
			ResultGameScene.instance = null;
			Tank.instance = null;
			HelicopterPool.instance = null;
			WarheadPool.instance = null;
			BomerPool.instance = null;
			UFOBomerPool.instance = null;
			UFOBos.instance = null;
			activity.finish();
			return true;
		default:
			return false;
		}
	}

}

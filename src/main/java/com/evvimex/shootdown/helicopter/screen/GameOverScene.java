/*
 * Shows the end-of-game overlay on top of the running MainGameScene. The camera constructor plays
 * the game-over sound, saves the game's high score under the player name, and pauses the main game
 * music. It then drops a "game over" text in from below the screen; once that lands, the text
 * hides and, half a second later, three hidden menu items appear and fade in. The click handler
 * either returns to the start scene, restarts the current game, or clears shared static state and
 * finishes the activity. It requires activity.mCurrentScene to be a MainGameScene whenever it is
 * built or restart is chosen.
 */
package com.evvimex.shootdown.helicopter.screen;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.R;
import com.evvimex.shootdown.helicopter.hightscore.HighscoreManager;
import com.evvimex.shootdown.helicopter.util.SensorListener;
import com.evvimex.shootdown.helicopter.view.BomerPool;
import com.evvimex.shootdown.helicopter.view.FontView;
import com.evvimex.shootdown.helicopter.view.HelicopterPool;
import com.evvimex.shootdown.helicopter.view.Tank;
import com.evvimex.shootdown.helicopter.view.UFOBomerPool;
import com.evvimex.shootdown.helicopter.view.UFOBos;
import com.evvimex.shootdown.helicopter.view.WarheadPool;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

import javax.microedition.khronos.opengles.GL10;

public class GameOverScene extends MenuScene implements

IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	/**
	 * Static cache filled only by sharedResultScene; the camera constructor does not assign it.
	 */
	public static GameOverScene instance;
	private BaseActivity activity;
	/**
	 * Item IDs passed to createItemMenu and matched against getID() in onMenuItemClicked.
	 */
	final int MENU_MAIN = 0;
	final int MENU_RESTART = 1;
	final int MENU_QUIT = 2;

	private GameOverScene() {
		super();
	}

	public GameOverScene(Camera mCamera) {
		super(mCamera);
		activity = BaseActivity.getSharedInstance();
		activity.mGameOverSound.play();
		// Unchecked cast, so the current scene must be the game scene when game over is built.
		MainGameScene scene = (MainGameScene) activity.mCurrentScene;
		
		HighscoreManager mHighscoreManager = new HighscoreManager(activity);
		
		mHighscoreManager.createTimeAttackEntry(activity.getmPlayerName(), 1,
				2, scene.getHighScore());
		// Closes the manager as soon as the single entry has been written.
		mHighscoreManager.close();
		final IMenuItem mainMenuItem = createItemMenu(MENU_MAIN,
				activity.fMenu, activity.getString(R.string.menu));
		// Each item is added hidden and revealed only after the title animation and the
		// half-second delay.
		addMenuItem(mainMenuItem);
		mainMenuItem.setVisible(false);
		final IMenuItem restartMenuItem = createItemMenu(MENU_RESTART,
				activity.fMenu, activity.getString(R.string.restart));
		addMenuItem(restartMenuItem);
		restartMenuItem.setVisible(false);
		final IMenuItem quitMenuItem = createItemMenu(MENU_QUIT, activity.fMenu,
				activity.getString(R.string.quit));
		addMenuItem(quitMenuItem);
		quitMenuItem.setVisible(false);
		
		

		// MenuScene's own layout pass, run after all three items are added so it places every one
		// of them.
		buildAnimations();

		final Text result = new Text(0, 0, activity.fMenu,
				activity.getString(R.string.game_over),
				activity.getVertexBufferObjectManager());
		// Centres the text on the camera; for example, an 800-wide camera and a 300-wide text give
		// x = 400 - 150 = 250.
		final int x = (int) (mCamera.getWidth() / 2f - result.getWidth() / 2f);
		final int y = (int) (mCamera.getHeight() / 2f - result.getHeight() / 2f);
		// Pauses every main-game sound so only the game-over sound plays on.
		int length = activity.soundMainGame.length;
		for(int i = 0; i < length; i++){
			activity.soundMainGame[i].pause();
		}
		// Starts the text one text-height below the bottom edge, fully off screen, so the 2-second
		// elastic move slides it up to the centred y.
		result.setPosition(x, mCamera.getHeight() + result.getHeight());
		result.setScale(1.2f);
		MoveYModifier mod = new MoveYModifier(2, result.getY(), y,
				EaseElasticOut.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				// Entity changes are posted to the engine update thread instead of being made
				// inside the modifier callback.
				activity.runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						result.setVisible(false);
						GameOverScene.this.registerEntityModifier(new DelayModifier(
								0.5f, new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								mainMenuItem.setVisible(true);
								restartMenuItem.setVisible(true);
								quitMenuItem.setVisible(true);

								// Fades each item from 0 to 1 alpha while scaling it from 0.5 to 1
								// over 10 s, each with a modifier of its own.
								final SequenceEntityModifier seq = new SequenceEntityModifier(
										new ParallelEntityModifier(
												new AlphaModifier(10, 0, 1),
												new ScaleModifier(10, 0.5f,
														1)));
								mainMenuItem.registerEntityModifier(seq);
								// Each item gets its own deep copy, so the three items do not
								// share one modifier's elapsed time.
								restartMenuItem.registerEntityModifier(seq.deepCopy());
								quitMenuItem.registerEntityModifier(seq.deepCopy());

							}
						}));

					}
				});

			}

		};

		this.attachChild(result);
		result.registerEntityModifier(mod);

		// With the background off, the game scene underneath stays visible behind the menu.
		this.setBackgroundEnabled(false);
		((MainGameScene) activity.mCurrentScene).setOnSceneTouchListener(null);
		// Routes item clicks to onMenuItemClicked below.
		this.setOnMenuItemClickListener(this);
	}

	/**
	 * Lazily builds and caches one instance through the private no-argument constructor, which
	 * skips the sound, score and menu setup done by the camera constructor.
	 */
	public static GameOverScene sharedResultScene() {
		if (instance == null) {
			instance = new GameOverScene();
		}
		return instance;
	}

	private IMenuItem createItemMenu(int mId, Font mFont, String mName) {
		// Text is drawn red while the item is selected and blue otherwise.
		IMenuItem menuItem = new ColorMenuItemDecorator(
				new TextMenuItem(mId, mFont, mName,
						activity.getVertexBufferObjectManager()), new Color(1,
						0, 0), new Color(0, 0, 1));
		// Standard alpha blending, which the AlphaModifier fade-in relies on to be visible.
		menuItem.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		return menuItem;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			final IMenuItem pMenuItem, float pX, float pY) {
		// Stays false for unknown IDs, so only the three known items report the click as handled.
		boolean bHandler = false;
		switch (pMenuItem.getID()) {
		case MENU_MAIN:

			// The button sound plays only when the sound setting is on.
			if (activity.ismUseSoundMusic()) {
				activity.mSoundButton.play();
			}
			// This instanceof check guards the detach; the restart branch casts without one.
			if (activity.mCurrentScene instanceof MainGameScene) {
				((MainGameScene) activity.mCurrentScene).detach();
			}
			SensorListener.instance = null;
			// Replaces the whole game with a new start scene.
			activity.setCurrentScene(new StartGameScene());
			bHandler = true;

			break;
		// Resets the existing game scene in place instead of building a new one.
		case MENU_RESTART:
			if (activity.ismUseSoundMusic()) {
				activity.mSoundButton.play();
			}
			((MainGameScene) activity.mCurrentScene).resetMenuMain();
			((MainGameScene) activity.mCurrentScene).resetValues();
			bHandler = true;
			break;
		case MENU_QUIT:
			if (activity.ismUseSoundMusic()) {
				activity.mSoundButton.play();
			}
			if (activity.mCurrentScene instanceof MainGameScene) {
				((MainGameScene) activity.mCurrentScene).detach();
			}

			// Both menu scene references are closed and nulled if present before the activity
			// finishes.
			if (activity.mMenuScene != null) {
				activity.mMenuScene.closeMenuScene();
				activity.mMenuScene = null;
			}
			if (activity.menuScene != null) {
				activity.menuScene.closeMenuScene();
				activity.menuScene = null;
			}
			// Drops the current scene and the static instances of the scene and view classes
			// before finishing.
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
			bHandler = true;
			break;
		default:
			bHandler = false;
			break;
		}
		return bHandler;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Never consumes touches; menu clicks arrive through onMenuItemClicked.
		return false;
	}

}

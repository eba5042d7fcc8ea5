/*
 * Builds the main menu on the shared activity: the splash background, a horizontally stretched
 * table sprite, and five coloured text items that each lead to a scene or quit. The scene is its
 * own click listener. Each click plays the button sound when sound is enabled, then either swaps
 * the activity's current scene or finishes the activity.
 */
package com.evvimex.shootdown.helicopter.screen;

import android.opengl.GLES20;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.R;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.util.color.Color;

/*
 * screen introduce game
 */
public class StartGameScene extends MenuScene implements MenuScene.IOnMenuItemClickListener{

	/**
	 * Item IDs are given to each TextMenuItem and matched in onMenuItemClicked. They must stay
	 * distinct or two items would run the same branch.
	 */
	final int MENU_START = 0;
	final int MENU_SCORE = 1;
	final int MENU_OPTION = 2;
	final int MENU_HELP = 3;
	final int MENU_QUIT = 4;
	
	private BaseActivity activity;
	public StartGameScene() {
		super(BaseActivity.getSharedInstance().mCamera);
		activity = BaseActivity.getSharedInstance();
		setBackground(new SpriteBackground(new Sprite(0, 0,
				activity.mTextureRegionSplash, activity
						.getVertexBufferObjectManager())));
		
		// Placed at (280, 160) and stretched 1.5 times on the X axis only; its height is
		// unchanged.
		Sprite spTable = new Sprite(280, 160, activity.mTextureRegionTable, activity.getVertexBufferObjectManager());
		attachChild(spTable);
		spTable.setScaleX(1.5f);
		// tao item
		IMenuItem startMenuItem = createItemMenu(MENU_START, activity.fMenu, activity.getString(R.string.start));
		addMenuItem(startMenuItem);
		IMenuItem scoreMenuItem = createItemMenu(MENU_SCORE, activity.fMenu,  activity.getString(R.string.highscore));
		addMenuItem(scoreMenuItem);
		IMenuItem optionMenuItem = createItemMenu(MENU_OPTION, activity.fMenu,  activity.getString(R.string.options));
		addMenuItem(optionMenuItem);
		IMenuItem helpMenuItem = createItemMenu(MENU_HELP, activity.fMenu,  activity.getString(R.string.help));
		addMenuItem(helpMenuItem);
		IMenuItem quitMenuItem = createItemMenu(MENU_QUIT, activity.fMenu,  activity.getString(R.string.quit));
		addMenuItem(quitMenuItem);
		// buildAnimations lays the items out with the menu's animator, so the explicit Y values
		// below must come after it or the layout would overwrite them. The items sit about 65 to
		// 70 pixels apart, from 180 down to 455.
		buildAnimations();
		// vi tri
		startMenuItem.setY(180);
		scoreMenuItem.setY(245);
		optionMenuItem.setY(315);
		helpMenuItem.setY(385);
		quitMenuItem.setY(455);
		setOnMenuItemClickListener(this);
	}
	
	private IMenuItem createItemMenu(int mId, Font mFont, String mName){
		// The first colour is shown while an item is selected and the second otherwise.
		IMenuItem menuItem = new ColorMenuItemDecorator(
				new TextMenuItem(mId, mFont, mName,
						activity.getVertexBufferObjectManager()),
						new Color(1, 0.7f, 0.4f), new Color(0.7f, 0.8f, 0.9f));
		menuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		return menuItem;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pTouchX, float pTouchY) {
		// Returning true tells MenuScene the click was handled; an ID with no case returns false.
		boolean result = true;
		switch (pMenuItem.getID()) {
		case MENU_START:
			if(activity.ismUseSoundMusic())
				activity.mSoundButton.play();
			// The field is cleared before the new scene is built, so while MainGameScene is being
			// constructed the activity holds no current scene.
			activity.mCurrentScene = null;
			activity.setCurrentScene(new MainGameScene());
			break;
		case MENU_SCORE:
			if(activity.ismUseSoundMusic())
				activity.mSoundButton.play();
			activity.mCurrentScene = null;
			activity.setCurrentScene(new HighScoreScene());
			break;
		case MENU_OPTION:
			if(activity.ismUseSoundMusic())
				activity.mSoundButton.play();
			activity.mCurrentScene = null;
			activity.setCurrentScene(new OptionScene());
			break;
		case MENU_HELP:
			if(activity.ismUseSoundMusic())
				activity.mSoundButton.play();
			activity.mCurrentScene = null;
			activity.setCurrentScene(new HelpScene());
			break;
		case MENU_QUIT:
			if(activity.ismUseSoundMusic())
				activity.mSoundButton.play();
			// Quit plays the sound and ends the activity without switching scene.
			activity.finish();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

}

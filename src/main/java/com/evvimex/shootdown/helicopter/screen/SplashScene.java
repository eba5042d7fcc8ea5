/*
 * Plays the opening splash: a full-screen background, then two title texts that slide in from
 * opposite edges to meet at the horizontal centre at mid-height, then a switch to StartGameScene.
 * Both the slide and the delay before the switch start when the scene is constructed.
 */
package com.evvimex.shootdown.helicopter.screen;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.R;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

public class SplashScene extends Scene {

	private BaseActivity activity = null;

	public SplashScene() {
		activity = BaseActivity.getSharedInstance();
		setBackground(new SpriteBackground(new Sprite(0, 0,
				activity.mTextureRegionSplash, activity
						.getVertexBufferObjectManager())));

		Text title1 = new Text(0, 0, activity.mFont, activity
				.getString(R.string.title_1) + " ", activity
				.getVertexBufferObjectManager());
		Text title2 = new Text(0, 0, activity.mFont, activity
				.getString(R.string.title_2), activity
				.getVertexBufferObjectManager());

		// title1 starts just past the left edge (x is minus its width) and title2 starts at the
		// right edge, so neither is visible before it moves.
		title1.setPosition(0 - title1.getWidth(), activity.mCamera.getHeight()
				/ 2);
		title2.setPosition(activity.mCamera.getWidth(),
				activity.mCamera.getHeight() / 2);
		attachChild(title1);
		attachChild(title2);

		// Over one second title1 slides until its right edge sits 10 pixels left of centre. With a
		// 960-wide camera and a 200-wide text it stops at 480 - 200 - 10 = 270, while title2 stops
		// with its left edge at 480.
		title1.registerEntityModifier(new MoveXModifier(1, title1.getX(),
				(activity.mCamera.getWidth() / 2) - title1.getWidth() - 10));
		title2.registerEntityModifier(new MoveXModifier(1, title2.getX(),
				activity.mCamera.getWidth() / 2));

		loadResources();
	}

	void loadResources() {
		// The two-second delay runs on the scene alongside the one-second slides, so the titles
		// rest for about a second before the menu replaces this scene.
		DelayModifier dMod = new DelayModifier(2,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						activity.setCurrentScene(new StartGameScene());
					}
				});

		this.registerEntityModifier(dMod);
	}

}

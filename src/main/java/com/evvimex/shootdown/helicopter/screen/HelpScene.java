/*
 * Shows the game instructions as a TickerText that reveals 25 characters per second and scrolls
 * upward over a table sprite. An update handler moves the text up by a time-based distance and
 * wraps it back to the bottom once it has fully passed the top. Any touch clears the update
 * handlers, which stops the automatic scroll. From then on, drags are fed to a
 * SurfaceScrollDetector that moves the text with the finger. Shared static flags record manual
 * scrolling and whether the text has ever scrolled fully off the top.
 */
package com.evvimex.shootdown.helicopter.screen;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.R;
import com.evvimex.shootdown.helicopter.util.ConfigUtil;
import com.evvimex.shootdown.helicopter.util.UIConstants;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TickerText;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import javax.microedition.khronos.opengles.GL10;

public class HelpScene extends Scene {

	/**
	 * Static, so both flags keep their values across HelpScene instances; nothing here sets
	 * creditsFinished back to false.
	 */
	private static boolean manualScrolling = false;
	private static boolean creditsFinished = false;
	private BaseActivity activity;
	/**
	 * Static and assigned near the end of the constructor, so the touch listener uses the detector
	 * of the most recently built HelpScene.
	 */
	private static ScrollDetector mScrollDetector;

	public HelpScene() {
		activity = BaseActivity.getSharedInstance();
		// The help music plays only when the background-music setting is on; seekTo(1) starts it
		// from the beginning.
		if(ConfigUtil.getInstance(activity).getBackgroundMusic()){
			activity.soundHelp.seekTo(1);
			activity.soundHelp.play();
		}
		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				activity.mTextureRegionSplash, activity
						.getVertexBufferObjectManager())));
		Sprite spTable = new Sprite(70, 160, activity.mTextureRegionTable2,
				activity.getVertexBufferObjectManager());
		attachChild(spTable);
		String pTextIntroduce = activity.getString(R.string.intructions_game);
		final Text tTextIntroduce = new TickerText(40, 60, activity.mFont,
				pTextIntroduce, new TickerText.TickerTextOptions(HorizontalAlign.LEFT, 25),
				activity.getVertexBufferObjectManager());
		tTextIntroduce.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Overrides the constructor position so the text starts at y = 460.
		tTextIntroduce.setPosition(80, 460);
		attachChild(tTextIntroduce);
		// The header and footer sprites are attached after the text, so they draw above it as it
		// scrolls under them.
		Sprite spTableHd = new Sprite(0, 0,
				activity.mTextureRegionTable2Hd,
				activity.getVertexBufferObjectManager());
		attachChild(spTableHd);
		Sprite spTableFt = new Sprite(0, 583,
				activity.mTextureRegionTable2Ft,
				activity.getVertexBufferObjectManager());
		attachChild(spTableFt);
		Text title = new Text(400, 184, activity.fMenu,
				activity.getString(R.string.help),
				activity.getVertexBufferObjectManager());
		title.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(title);
		title.setColor(new Color(0.7f, 0.8f, 0.9f));

		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			// Scrolls the text upwards automatically until it is touched
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!manualScrolling) {
					// The text is fully above the top edge when its bottom, getY() + getHeight(),
					// is negative.
					if (tTextIntroduce.getHeight() + tTextIntroduce.getY() < 0) {
						creditsFinished = true;
					}

					// Wraps the text back to the bottom edge once it is fully above the top or
					// below the camera height.
					if (tTextIntroduce.getHeight() + tTextIntroduce.getY() < 0
							|| tTextIntroduce.getY() > UIConstants.CAMERA_HEIGHT) {
						tTextIntroduce
								.setPosition(tTextIntroduce.getX(), UIConstants.CAMERA_HEIGHT);
					} else {
						// The drop rate of 20 moves one camera height every 20 seconds; at 0.05 s
						// per frame, the text moves CAMERA_HEIGHT × 0.05 / 20 pixels.
						tTextIntroduce.setPosition(tTextIntroduce.getX(),
								tTextIntroduce.getY() - (float) getDropDistance(20, pSecondsElapsed));
					}
				}

			}

		});

		setOnSceneTouchListener(new IOnSceneTouchListener() {

			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {

				activity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// Removes the automatic-scroll handler on the update thread, so the first
						// touch ends auto-scrolling.
						clearUpdateHandlers();
					}
				});

				// Releasing the finger only clears the flag; every other action is passed to the
				// scroll detector.
				if (pSceneTouchEvent.isActionUp()) {
					manualScrolling = false;
				} else {
					manualScrolling = true;
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
				}

				return true;
			}
		});
		mScrollDetector = new SurfaceScrollDetector(
				new ScrollDetector.IScrollDetectorListener() {

					@Override
					public void onScrollStarted(ScrollDetector pScrollDetector,
							int pTouchEvent, float pDistanceX, float pDistanceY) {

					}

					@Override
					public void onScroll(ScrollDetector pScrollDetector,
							int pTouchEvent, float pDistanceX, float pDistanceY) {
						if (tTextIntroduce
								.getHeight() + tTextIntroduce.getY() < 0) {
							creditsFinished = true;
						}
						if (tTextIntroduce
								.getHeight() + tTextIntroduce.getY() < 0
								|| tTextIntroduce
										.getY() > UIConstants.CAMERA_HEIGHT) {
							tTextIntroduce
									.setPosition(
											tTextIntroduce.getX(),
											UIConstants.CAMERA_HEIGHT);
						} else {
							// Adding the drag's vertical distance makes the text follow the
							// finger.
							tTextIntroduce
									.setPosition(
											tTextIntroduce.getX(),
											tTextIntroduce.getY() + pDistanceY);
						}

						// Once the text has gone fully off the top, the update handlers are
						// cleared again.
						if (creditsFinished) {
							activity.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									clearUpdateHandlers();
								}
							});
						}

					}

					@Override
					public void onScrollFinished(ScrollDetector pScrollDetector,
							int pTouchEvent, float pDistanceX, float pDistanceY) {

					}
				});

		mScrollDetector.setEnabled(true);
		setOnSceneTouchListener(getOnSceneTouchListener());
	}


	/**
	 * Returns the pixels to move in this frame, where dropRate is the number of seconds needed to
	 * cross one camera height.
	 */
	public static double getDropDistance(double dropRate , float mSecondsElapsed){
		return (UIConstants.CAMERA_HEIGHT * mSecondsElapsed) / dropRate ;
	}
}

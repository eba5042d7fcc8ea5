/*
 * Builds the options screen, which has toggles for background music and sound effects, a three-way
 * difficulty choice and a player-name entry. Each control saves its choice through the ConfigUtil
 * instance. The constructor first creates and attaches every sprite and label and registers each
 * button as a touch area. Only then does it read the stored settings to set the starting label
 * visibility and tile frames. All buttons use tile 0 for on or selected and tile 1 for off or not
 * selected. Every touch handler acts only on ACTION_DOWN.
 */
package com.evvimex.shootdown.helicopter.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.opengl.GLES20;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.R;
import com.evvimex.shootdown.helicopter.util.ConfigUtil;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class OptionScene extends Scene {
	
	/**
	 * Buttons are kept as fields because the anonymous touch handlers reach across to each other;
	 * tapping easy, for instance, also sets the tiles of medium and hard.
	 */
	private AnimatedSprite recBac;
	private AnimatedSprite recMs;
	private AnimatedSprite recDiffEasy;
	private AnimatedSprite recDiffMedium;
	private AnimatedSprite recDiffHard;
	/**
	 * Taken from the shared activity when the field is initialised, before the constructor body
	 * runs, so that instance must exist before any OptionScene is built.
	 */
	private BaseActivity activity = BaseActivity.getSharedInstance();
	public OptionScene() {
		super();
		setBackground(new SpriteBackground(new Sprite(0, 0, activity.mTextureRegionSplash, activity.getVertexBufferObjectManager())));
		Sprite spTable = new Sprite(170, 160, activity.mTextureRegionTable3,
				activity.getVertexBufferObjectManager());
		attachChild(spTable);
		// Alpha blending lets the font's transparent glyph edges mix with the table sprite behind
		// them instead of drawing as solid boxes.
		Text title = new Text(349.0909f,170,activity.fMenu, activity.getString(R.string.options), activity.getVertexBufferObjectManager());
		title.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(title);
		title.setColor(new Color(0.7f, 0.8f, 0.9f));
		// The x of 640/3, about 213.3, becomes the left edge that the sound, difficulty and name
		// labels copy, so all row labels line up.
		Text textBackMs = new Text(640f/3.0f, 260f, activity.mFont, activity.getString(R.string.bg_music), activity.getVertexBufferObjectManager());
		textBackMs.setColor(new Color(0.7f, 0.8f, 0.9f));
		attachChild(textBackMs);
		
		// Because both labels are later attached to recBac, the 26,3 position is relative to the
		// button. The on and off labels sit on top of each other, and only one is meant to be
		// visible.
		final Text textOffBac = new Text(26,3, activity.mFont, activity.getString(R.string.off), activity.getVertexBufferObjectManager());
		textOffBac.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		textOffBac.setScale(0.7f);
		textOffBac.setColor(new Color(0.7f, 0.8f, 0.9f));

		final Text textOnBac = new Text(26, 3, activity.mFont, activity.getString(R.string.on), activity.getVertexBufferObjectManager());
		textOnBac.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		textOnBac.setScale(0.7f);
		textOnBac.setColor(new Color(0.7f, 0.8f, 0.9f));
		recBac = new AnimatedSprite(650, 250, activity.mTextureRegionButton, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the down action toggles, so a single tap flips the setting once rather than
				// again on move or up events.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					if(ConfigUtil.getInstance(activity).getSoundMusic()){
						activity.mSoundButton.play();
					}
					// The visible label is the toggle state. On becomes off with tile 1 and saves
					// false, and off becomes on with tile 0 and saves true. If neither label is
					// visible, nothing changes and the touch is not consumed.
					if(textOnBac.isVisible()){
						textOnBac.setVisible(false);
						textOffBac.setVisible(true);
						recBac.setCurrentTileIndex(1);
						ConfigUtil.getInstance(activity).setDefaultBackgroundMusic(false);
						return true;
					} else if(textOffBac.isVisible()){
						recBac.setCurrentTileIndex(0);
						textOnBac.setVisible(true);
						textOffBac.setVisible(false);
						ConfigUtil.getInstance(activity).setDefaultBackgroundMusic(true);
						return true;
					}
				}
				return false;
			}
		};
		recBac.attachChild(textOffBac);
		recBac.attachChild(textOnBac);
		attachChild(recBac);
		registerTouchArea(recBac);
		// This visibility is only provisional, because the end of the constructor sets both labels
		// again from the stored background-music setting.
		textOffBac.setVisible(false);
		// Each row sits below the previous label: its y plus its height plus a 35 pixel gap.
		Text textSoundMs = new Text(textBackMs.getX(), textBackMs.getY()+textBackMs.getHeight()+35, activity.mFont, activity.getString(R.string.sound), activity.getVertexBufferObjectManager());
		textSoundMs.setColor(new Color(0.7f, 0.8f, 0.9f));
		attachChild(textSoundMs);

		final Text textOffSound = new Text(26,3, activity.mFont, activity.getString(R.string.off), activity.getVertexBufferObjectManager());
		textOffSound.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		textOffSound.setScale(0.7f);
		textOffSound.setColor(new Color(0.7f, 0.8f, 0.9f));
		final Text textOnSound = new Text(26,3, activity.mFont, activity.getString(R.string.on), activity.getVertexBufferObjectManager());
		textOnSound.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		textOnSound.setScale(0.7f);
		textOnSound.setColor(new Color(0.7f, 0.8f, 0.9f));
		
		// Same on/off pattern as the music button, but for the sound-effect setting. The click
		// check at the top reads the setting before it is changed, so the tap that turns sound off
		// still plays a click, while the tap that turns it on stays silent.
		recMs = new AnimatedSprite(650, 318, activity.mTextureRegionButton, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					if(ConfigUtil.getInstance(activity).getSoundMusic()){
						activity.mSoundButton.play();
					}
					if(textOnSound.isVisible()){
						textOnSound.setVisible(false);
						textOffSound.setVisible(true);
						recMs.setCurrentTileIndex(1);
						ConfigUtil.getInstance(activity).setDefaultSoundMusic(false);
						return true;
					} else if(textOffSound.isVisible()){
						textOnSound.setVisible(true);
						textOffSound.setVisible(false);
						recMs.setCurrentTileIndex(0);
						ConfigUtil.getInstance(activity).setDefaultSoundMusic(true);
						return true;
					}
				}
				return false;
			}
		};
		recMs.attachChild(textOffSound);
		recMs.attachChild(textOnSound);
		attachChild(recMs);
		registerTouchArea(recMs);
		textOffSound.setVisible(false);
		
		// The difficulty row follows the same stacking, here with a 30 pixel gap.
		Text textDiff = new Text(textSoundMs.getX(), textSoundMs.getY()+textSoundMs.getHeight()+30, activity.mFont, activity.getString(R.string.difficult), activity.getVertexBufferObjectManager());
		textDiff.setColor(new Color(0.7f, 0.8f, 0.9f));
		attachChild(textDiff);
		
		// difficulty: 0 = easy, 1 = medium, 2 = hard
		recDiffEasy = new AnimatedSprite(400, 390, activity.mTextureRegionButton,activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Nothing happens when easy is already stored, so a repeated tap plays no click
				// and writes nothing. Otherwise easy gets tile 0, the other two get tile 1, and 0
				// is saved.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					if(ConfigUtil.getInstance(activity).getDifficult() != 0){
						if(ConfigUtil.getInstance(activity).getSoundMusic()){
							activity.mSoundButton.play();
						}
						recDiffEasy.setCurrentTileIndex(0);
						recDiffMedium.setCurrentTileIndex(1);
						recDiffHard.setCurrentTileIndex(1);
						ConfigUtil.getInstance(activity).setDifficult(0);
					}
				}else {
					return false;
				}
				return true;
			}
		};
		registerTouchArea(recDiffEasy);
		Text textEasy = new Text(10f, 4f, activity.mFont, activity.getString(R.string.easy), activity.getVertexBufferObjectManager());
		textEasy.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		textEasy.setScale(0.7f);
		textEasy.setColor(new Color(0.7f, 0.8f, 0.9f));
		recDiffEasy.attachChild(textEasy);
		attachChild(recDiffEasy);
		
		recDiffMedium = new AnimatedSprite(526, 390, activity.mTextureRegionButton,activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same selection pattern as easy, with medium as tile 0 and value 1 stored.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					if(ConfigUtil.getInstance(activity).getDifficult() != 1){
						if(ConfigUtil.getInstance(activity).getSoundMusic()){
							activity.mSoundButton.play();
						}
						recDiffEasy.setCurrentTileIndex(1);
						recDiffMedium.setCurrentTileIndex(0);
						recDiffHard.setCurrentTileIndex(1);
						ConfigUtil.getInstance(activity).setDifficult(1);
					}
				}else {
					return false;
				}
				return true;
			}
		};
		registerTouchArea(recDiffMedium);
		Text textMedium = new Text(-12f, 4f, activity.mFont, activity.getString(R.string.medium), activity.getVertexBufferObjectManager());
		textMedium.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		textMedium.setScale(0.7f);
		textMedium.setColor(new Color(0.7f, 0.8f, 0.9f));
		recDiffMedium.attachChild(textMedium);
		attachChild(recDiffMedium);
		
		recDiffHard = new AnimatedSprite(650, 390, activity.mTextureRegionButton,activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					// Same selection pattern, with hard as tile 0 and value 2 stored.
					if(ConfigUtil.getInstance(activity).getDifficult() != 2){
						if(ConfigUtil.getInstance(activity).getSoundMusic()){
							activity.mSoundButton.play();
						}
						recDiffEasy.setCurrentTileIndex(1);
						recDiffMedium.setCurrentTileIndex(1);
						recDiffHard.setCurrentTileIndex(0);
						ConfigUtil.getInstance(activity).setDifficult(2);
					}
				}
				return false;
			}
		};
		registerTouchArea(recDiffHard);
		Text textHard = new Text(10f, 4f, activity.mFont, activity.getString(R.string.hard), activity.getVertexBufferObjectManager());
		textHard.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		textHard.setScale(0.7f);
		textHard.setColor(new Color(0.7f, 0.8f, 0.9f));
		recDiffHard.attachChild(textHard);
		attachChild(recDiffHard);

		Text textYourName = new Text(textDiff.getX(), textDiff.getY()+textDiff.getHeight()+30, activity.mFont, activity.getString(R.string.your_name), activity.getVertexBufferObjectManager());
		textYourName.setColor(new Color(0.7f, 0.8f, 0.9f));
		attachChild(textYourName);
		// Starts with the default-name string; the stored name replaces it at the end of the
		// constructor.
		final Text textName = new Text(540, 462, activity.mFont, activity.getString(R.string.default_name), activity.getVertexBufferObjectManager());
		textName.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		textName.setScale(0.65f);
		textName.setColor(new Color(0.7f, 0.8f, 0.9f));
		Sprite recYourName = new Sprite(564, 465, activity.mTextureRegionButtonYourName, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
					if(ConfigUtil.getInstance(activity).getSoundMusic()){
						activity.mSoundButton.play();
					}
					// The dialog is handed to the Android UI thread because Android views and
					// dialogs may only be created there.
					activity.runOnUiThread(new Runnable() {
		
						@Override
						public void run() {
							final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				
							alert.setTitle(activity.getString(R.string.setting_name));
							alert.setMessage(activity.getString(R.string.name_player));
				
							final EditText editText = new EditText(activity);
							alert.setView(editText);
							// The length filter limits what the field accepts to at most 10
							// characters.
							InputFilter filter = new InputFilter.LengthFilter(10);
							editText.setFilters(new InputFilter[] { filter });
							// The field is prefilled with the default name, not with the name
							// already saved.
							editText.setText(activity.getString(R.string.default_name));
				
							alert.setPositiveButton(activity.getString(R.string.accept), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									activity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											String yournames = editText.getText().toString();
											// Both the label and the saved value are upper-cased
											// so that they match; for example, typing "ace" shows
											// and stores "ACE".
											textName.setText(yournames.toUpperCase());
											ConfigUtil.getInstance(activity).setYourName(yournames.toUpperCase());
										}
									});
								}
							});

							// Cancel only closes the dialog and leaves the saved name and the
							// label untouched.
							alert.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							});

							final AlertDialog dialog = alert.create();				
							// Focus and the soft keyboard are requested once the dialog is
							// actually shown, so the player can type at once without tapping the
							// field.
							dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				
								@Override
								public void onShow(DialogInterface dialog) {
									editText.requestFocus();
									InputMethodManager imm = (InputMethodManager) activity
											.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.showSoftInput(editText,
											InputMethodManager.SHOW_IMPLICIT);
								}
							});
							dialog.show();
						}
					});
				}
				return false;
			}
		};
		registerTouchArea(recYourName);
		attachChild(recYourName);
		// Scaling widens the name box by half and makes it a tenth taller around the name label
		// drawn at 540,462.
		recYourName.setScaleX(1.5f);
		recYourName.setScaleY(1.1f);
		
		attachChild(textName);
		// The stored settings now decide which on/off label is visible and which tile each toggle
		// shows, overriding the provisional visibility set earlier.
		if(ConfigUtil.getInstance(activity).getBackgroundMusic()){
			textOnBac.setVisible(true);
			textOffBac.setVisible(false);
			recBac.setCurrentTileIndex(0);
		}
		else {
			textOnBac.setVisible(false);
			textOffBac.setVisible(true);
			recBac.setCurrentTileIndex(1);
		}
		if(ConfigUtil.getInstance(activity).getSoundMusic()){
			textOnSound.setVisible(true);
			textOffSound.setVisible(false);
			recMs.setCurrentTileIndex(0);
		}
		else {
			textOnSound.setVisible(false);
			textOffSound.setVisible(true);
			recMs.setCurrentTileIndex(1);
		}
		// Any stored value other than 0 or 1 falls into the last branch; a value of 5, for
		// example, shows hard as selected.
		int diffi= ConfigUtil.getInstance(activity).getDifficult();
		if(diffi == 0){
			recDiffEasy.setCurrentTileIndex(0);
			recDiffMedium.setCurrentTileIndex(1);
			recDiffHard.setCurrentTileIndex(1);
		}else if(diffi == 1){
			recDiffEasy.setCurrentTileIndex(1);
			recDiffMedium.setCurrentTileIndex(0);
			recDiffHard.setCurrentTileIndex(1);
		}else {
			recDiffEasy.setCurrentTileIndex(1);
			recDiffMedium.setCurrentTileIndex(1);
			recDiffHard.setCurrentTileIndex(0);
		}
		String namePlayer = ConfigUtil.getInstance(activity).getYourName();
		textName.setText(namePlayer);
	}

}

package com.evvimex.shootdown.helicopter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Class this supports getting information in the setting menu
 */
public class ConfigUtil {
	/**
	 * list variable
	 */
	private static ConfigUtil mInstance;
	private SharedPreferences mSharedPreferences;

	/**
	 * @param context
	 * @return mInstance
	 */
	public static ConfigUtil getInstance(Context context) {

		// The first context decides which preferences are used; contexts passed later are ignored.
		if (mInstance == null) {
			mInstance = new ConfigUtil(context);
		}
		return mInstance;
	}

	/**
	 * @param pContext
	 * init pContext the object SharedPreferences & variable 
	 */
	private ConfigUtil(Context pContext) {
		// These are the app's default preferences, so any preference screen using the UIConstants
		// keys reads and writes the same values.
		mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(pContext);
	}

	/**
	 * @param status
	 */
	public void setDefaultBackgroundMusic(boolean status) {
		// commit writes to storage before returning; the setters below do the same.
		mSharedPreferences
				.edit()
				.putBoolean(UIConstants.PLAY_SOUND_BACKGROUND, status).commit();
	}

	/**
	 * @param status
	 */
	public void setDefaultSoundMusic(boolean status) {
		mSharedPreferences.edit()
				.putBoolean(UIConstants.PLAY_SOUND_MUSIC, status).commit();
	}

	/**
	 * @param name
	 */
	public void setYourName(String name) {
		mSharedPreferences.edit().putString(UIConstants.INPUT_NAME_PREF, name)
				.commit();
	}

	/**
	 * @param diff
	 */
	public void setDifficult(int diff){
		mSharedPreferences.edit().putInt(UIConstants.DIFFICULTY_PREF, diff).commit();
	}
	
	/**
	 * @return mSharedPreferences.boolean
	 */
	public boolean getBackgroundMusic() {
		// Unset values fall back to defaults: both sounds on, name "VNC PLAYER" and difficulty 0.
		return mSharedPreferences.getBoolean(UIConstants.PLAY_SOUND_BACKGROUND,
				true);
	}

	/**
	 * @return mSharedPreferences.boolean
	 */
	public boolean getSoundMusic() {
		return mSharedPreferences.getBoolean(UIConstants.PLAY_SOUND_MUSIC, true);
	}

	/**
	 * @return mSharedPreferences.String
	 */
	public String getYourName() {
		return mSharedPreferences.getString(UIConstants.INPUT_NAME_PREF,
				"VNC PLAYER");
	}
	
	/**
	 * @return mSharedPreferences.int
	 */
	public int getDifficult(){
		return mSharedPreferences.getInt(UIConstants.DIFFICULTY_PREF, 0);
	}
	
}

package com.evvimex.shootdown.helicopter.util;

/** Class setting constant helicopter
 */
public class UIConstants {

	/**
	 * The splash titles centre on half of this width, which is 480.
	 */
	public static final int CAMERA_WIDTH = 960;
	public static final int CAMERA_HEIGHT = 640;
	/**
	 * These pause-menu IDs and the menu IDs below reuse 0 to 2, so values only need to be distinct
	 * within one set.
	 */
	public static final int mMENU_RESUME = 0;
	public static final int mMENU_RESTART = 1;
	public static final int mMENU_QUIT = 2;
	
	public static final int MENU_MAIN = 0;
	public static final int MENU_NEXT = 1;
	public static final int MENU_QUIT = 2;
	/**
	 * Each harder level takes 10 s off the time and 5 off the count below: 80, 70, 60 and 60, 55,
	 * 50.
	 */
	public static final int TIMELEFTEASY = 80;                            //thoi gian muc de
	public static final int TIMELEFTMEDIUM = 70;                            //thoi gian muc trung binh
	public static final int TIMELEFTHARD = 60;                            //thoi gian muc kho
	public static final int TOTALWARHEADEASY = 60;                   //so dan muc de
	public static final int TOTALWARHEADMEDIUM = 55;                   //so dan muc trung binh
	public static final int TOTALWARHEADHARD = 50;                   //so dan muc kho
	/**
	 * These are preference keys. Renaming one leaves values already stored under the old key
	 * unread.
	 */
	public static final String PLAY_SOUND_BACKGROUND = "play_sound_background"; 
	public static final String PLAY_SOUND_MUSIC = "play_sound_music";
	public static final String DIFFICULTY_PREF = "difficulty_pref";
	public static final String NUMBER_OF_HELLICOPTER_PREF = "number_of_hellicopter_pref";
	public static final String INPUT_NAME_PREF = "input_name_pref";
	
	
}

/*
 * Boots the AndEngine game and acts as its shared hub. The activity fixes a landscape camera,
 * loads two texture packs, fonts, sounds and music into public fields, and shows a splash scene;
 * other code reaches those fields through the static instance. The engine calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order, and
 * instance is set in the first of them. Back key, menu key and pause-menu clicks switch scenes by
 * the type of mCurrentScene, and leaving a game clears the static instance fields of pools and
 * helpers. Preferences are reread on resume and when leaving the options screen, and the player
 * name is kept in the highscore database.
 */
package com.evvimex.shootdown.helicopter;

import static com.evvimex.shootdown.helicopter.util.ResourceHelicopter.helicopter.*;
import static com.evvimex.shootdown.helicopter.util.ResourceHelicopter.helicopter1.*;

import android.content.Context;
import android.opengl.GLES20;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;

import com.android.gcm.ServerUtilities;
import com.google.android.gcm.GCMRegistrar;
import com.evvimex.shootdown.helicopter.hightscore.HighscoreManager;
import com.evvimex.shootdown.helicopter.screen.GameOverScene;
import com.evvimex.shootdown.helicopter.screen.HelpScene;
import com.evvimex.shootdown.helicopter.screen.HighScoreScene;
import com.evvimex.shootdown.helicopter.screen.MainGameScene;
import com.evvimex.shootdown.helicopter.screen.OptionScene;
import com.evvimex.shootdown.helicopter.screen.ResultGameScene;
import com.evvimex.shootdown.helicopter.screen.SplashScene;
import com.evvimex.shootdown.helicopter.screen.StartGameScene;
import com.evvimex.shootdown.helicopter.util.ConfigUtil;
import com.evvimex.shootdown.helicopter.util.SensorListener;
import com.evvimex.shootdown.helicopter.util.UIConstants;
import com.evvimex.shootdown.helicopter.view.BomerPool;
import com.evvimex.shootdown.helicopter.view.FontView;
import com.evvimex.shootdown.helicopter.view.HelicopterPool;
import com.evvimex.shootdown.helicopter.view.Tank;
import com.evvimex.shootdown.helicopter.view.UFOBomerPool;
import com.evvimex.shootdown.helicopter.view.UFOBos;
import com.evvimex.shootdown.helicopter.view.WarheadPool;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.input.sensor.orientation.IOrientationListener;
import org.andengine.input.sensor.orientation.OrientationData;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * Listens for clicks on the pause menu it builds, which are routed to onMenuItemClicked. Its
 * orientation listener callbacks only log or do nothing.
 */
public class BaseActivity extends BaseGameActivity implements MenuScene.IOnMenuItemClickListener,
		IOrientationListener {

	/**
	 * Holds the three looping background tracks, in the order of the file names in
	 * onCreateResources. onBackPressed pauses every entry when leaving a game.
	 */
	public Music[] soundMainGame;
	public Music soundHelicopterDestroy;
	public Music soundHelp;

	/**
	 * Maps the stored difficulty number to a level. DEFAULT carries the same value 0 as EASY, so
	 * getValue cannot tell the two apart.
	 */
	public static enum Difficulty {
		EASY(0), MEDIUM(1), HARD(2), DEFAULT(0);
		private int mValue;

		private Difficulty(final int pValue) {
			this.mValue = pValue;
		}

		public int getValue() {

			return this.mValue;
		}

		/**
		 * Any number outside 0..2 gives DEFAULT. For example, 5 or -1 maps to DEFAULT, whose
		 * getValue is 0, the same as EASY.
		 */
		public static Difficulty numberToDifficulty(final int pNumber) {

			switch (pNumber) {
			case 0:
				return EASY;
			case 1:
				return MEDIUM;
			case 2:
				return HARD;
			default:
				return DEFAULT;
			}
		}
	}

	/**
	 * These defaults hold only until the first getPrefs, which onResume runs every time and which
	 * replaces all four with the stored settings.
	 */
	private boolean mUseBackgroundMusic = true;
	private boolean mUseSoundMusic = true;
	/**
	 * Starts true and is set back to true in onGameDestroyed. While it is true, the next getPrefs
	 * writes the player name to the database even if the name is unchanged.
	 */
	private boolean insertName = true;
	private Difficulty mDifficulty = Difficulty.EASY;
	private String mPlayerName;

	/**
	 * A new manager is created in every onResume and closed in onPauseGame, so it is usable only
	 * between those two calls.
	 */
	private HighscoreManager mHighscoreManager;

	public boolean ismUseBackgroundMusic() {
		return mUseBackgroundMusic;
	}

	public boolean ismUseSoundMusic() {
		return mUseSoundMusic;
	}

	public Difficulty getmDifficulty() {
		return mDifficulty;
	}

	public String getmPlayerName() {
		return mPlayerName;
	}

	public void setmPlayerName(String mPlayerName) {
		this.mPlayerName = mPlayerName;
	}

	/**
	 * Assigned in onCreateEngineOptions, the first engine callback, so getSharedInstance returns
	 * null before the engine starts building this activity.
	 */
	public static BaseActivity instance = null;

	public static BaseActivity getSharedInstance() {
		return instance;
	}

	/**
	 * The type of this scene decides what the back key, the menu key and pause do. Teardown sets
	 * it to null, yet onBackPressed uses it without a null check.
	 */
	public Scene mCurrentScene;
	public Camera mCamera;
	/**
	 * mTexturePack is read from helicopter.xml and mTexturePack1 from helicopter1.xml. A region id
	 * must be looked up in the library of the pack it belongs to.
	 */
	private TexturePack mTexturePack, mTexturePack1;
	private TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary,
			mTexturePackTextureRegionLibrary1;
	/**
	 * Reads the pack descriptions and images from the gfx/ asset folder. It uses the activity's
	 * texture manager.
	 */
	private TexturePackLoaderFromSource mTexturePackLoaderFromSource;

	/**
	 * Each of these regions is built by getTiledTextureFromPacker, so a tile's index is its
	 * position in the id list passed there.
	 */
	public TiledTextureRegion mHelicopterTextureRegion, mTextureRegionTank,
			mTextureRegionWarhead, mTextureRegionBom, mTextureRegionUFOBom,
			mTextureRegionButton, mTiledTextureRegionUFO;
	public TextureRegion mParallaxLayerBack1, mParallaxLayerBack2,
			mParallaxLayerBack3, mParallaxLayerBack4, mParallaxLayerMid1,
			mParallaxLayerMid2, mParallaxLayerMid3, mParallaxLayerMid4,
			mParallaxLayerFront1, mParallaxLayerWin1, mParallaxLayerWin2,
			mParallaxLayerWin3, mParallaxLayerFront2, mParallaxLayerFront3,
			mParallaxLayerFront4, mParallaxLayerHouse3, mParallaxLayerCloud1,
			mTextureRegionSplash, mTextureRegionTable, mTextureRegionTable2,
			mTextureRegionTable2Ft, mTextureRegionTable2Hd,
			mTextureRegionTable3, mTextureRegionButtonYourName;

	public Sound mExplosionSound, mClingSound, mGameOverSound,
			mExplosionSound2;
	public Sound mSoundButton;

	public Font fMenu, mFont;
	/**
	 * mMenuScene is the in-game pause menu. It is non-null only while that menu is open, and
	 * resume, restart, quit, back and pause all rely on that. menuScene is the result menu, and it
	 * is closed only on quit and in onGameDestroyed.
	 */
	public MenuScene mMenuScene, menuScene;

	/**
	 * Runs first in the engine lifecycle, which is why instance is published here.
	 * RatioResolutionPolicy keeps the camera's aspect ratio on any screen. Sound and music are
	 * enabled here so the engine's sound and music managers exist for onCreateResources;
	 * onDestroyResources checks these same flags before releasing them.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d("Helicopter onCreateEngineOptions", "onCreateEngineOptions");
		instance = this;
		this.mCamera = new Camera(0, 0, UIConstants.CAMERA_WIDTH,
				UIConstants.CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						UIConstants.CAMERA_WIDTH, UIConstants.CAMERA_HEIGHT), this.mCamera);

		engineOptions.getAudioOptions().setNeedsSound(true).setNeedsMusic(true);

		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	/**
	 * The engine draws whatever scene it was last given. Sending every scene change through this
	 * method keeps mCurrentScene and the engine's scene the same object, which the back and menu
	 * key handlers rely on.
	 */
	public void setCurrentScene(final Scene pScene) {
		this.mCurrentScene = null;
		this.mCurrentScene = pScene;
		getEngine().setScene(this.mCurrentScene);
	}

	/**
	 * Asset base paths are set before any font, sound or music is created, because those factories
	 * resolve names against them. Each pack is loaded to the GPU before regions are taken from it.
	 * The callback at the end lets the engine move on to onCreateScene; if it is never called,
	 * loading never finishes.
	 */
	@Override
	public void onCreateResources(
			final OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// GCM registration starts before any asset loads. Its server call, when needed, runs on a
		// background AsyncTask.
		registerGCM(getApplicationContext());
		Log.d("Helicopter onCreateResources", "onCreateResources");
		FontFactory.setAssetBasePath("font/");

		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		this.mTexturePackLoaderFromSource = new TexturePackLoaderFromSource(
				this.getTextureManager(), this.getAssets(), "gfx/");
		this.mTexturePack = this.mTexturePackLoaderFromSource
				.load("helicopter.xml");
		this.mTexturePack.loadTexture();

		this.mTexturePack1 = this.mTexturePackLoaderFromSource
				.load("helicopter1.xml");

		this.mTexturePack1.loadTexture();

		this.mTexturePackTextureRegionLibrary = this.mTexturePack
				.getTexturePackTextureRegionLibrary();

		this.mTexturePackTextureRegionLibrary1 = this.mTexturePack1
				.getTexturePackTextureRegionLibrary();

		// Four UFO kinds each contribute seven tiles (two flight frames and five crash frames), 28
		// in all. Kind k, counted from 0, starts at tile 7k, so the third kind begins at tile 14.
		this.mTiledTextureRegionUFO = getTiledTextureFromPacker(
				this.mTexturePack, UFO_01_ID, UFO_01_2_ID, UFO_01_CRASH1_ID, UFO_01_CRASH2_ID,
				UFO_01_CRASH3_ID, UFO_01_CRASH4_ID, UFO_01_CRASH5_ID, UFO_02_ID, UFO_02_2_ID,
				UFO_02_CRASH1_ID, UFO_02_CRASH2_ID, UFO_02_CRASH3_ID, UFO_02_CRASH4_ID,
				UFO_02_CRASH5_ID, UFO_03_ID, UFO_03_2_ID, UFO_03_CRASH1_ID, UFO_03_CRASH2_ID,
				UFO_03_CRASH3_ID, UFO_03_CRASH4_ID, UFO_03_CRASH5_ID, UFO_04_ID, UFO_04_2_ID,
				UFO_04_CRASH1_ID, UFO_04_CRASH2_ID, UFO_04_CRASH3_ID, UFO_04_CRASH4_ID,
				UFO_04_CRASH5_ID);

		// Both fonts come from Droid.ttf under font/ and differ only in the last argument. fMenu
		// is the font used for every menu item built below.
		this.fMenu = FontView.sharedFontView().createFont(this, "Droid.ttf",
				512, 512, 48);

		this.mFont = FontView.sharedFontView().createFont(this, "Droid.ttf",
				512, 512, 32);

		this.mTextureRegionSplash = this.mTexturePackTextureRegionLibrary
				.get(BG_MAIN_RECORD_ID);

		this.mTextureRegionTable = this.mTexturePackTextureRegionLibrary
				.get(TABLE_ID);

		this.mTextureRegionTable2 = this.mTexturePackTextureRegionLibrary
				.get(TABLE2_ID);
		
		this.mTextureRegionTable2Hd = this.mTexturePackTextureRegionLibrary
				.get(HD_TABLE2_ID);

		this.mTextureRegionTable2Ft = this.mTexturePackTextureRegionLibrary
				.get(FT_TABLE2_ID);

		this.mTextureRegionTable3 = this.mTexturePackTextureRegionLibrary
				.get(TABLE3_ID);

		this.mTextureRegionButtonYourName = this.mTexturePackTextureRegionLibrary1
				.get(BTN_NAMEPLAYER_ID);

		// Tile 0 is the normal button and tile 1 its hover image, following the order of the ids.
		this.mTextureRegionButton = getTiledTextureFromPacker(
				this.mTexturePack1, BTN_OPTION_ID, BTN_OPTION_HOVER_ID);

		// Maps 1 to 4 each get back, mid and front layers, with some extras. Regions are taken
		// from both packs, so the library used on each line must match where that id lives.
		// mParallaxLayerWin1 and mParallaxLayerWin2 are the same WIND_ID region.
		this.mParallaxLayerFront1 = this.mTexturePackTextureRegionLibrary
				.get(LANE_MAP01_ID);

		this.mParallaxLayerBack1 = this.mTexturePackTextureRegionLibrary1
				.get(BG_MAPS01_ID);

		this.mParallaxLayerMid1 = this.mTexturePackTextureRegionLibrary.get(CLOUD_MAP1_ID);

		this.mParallaxLayerCloud1 = this.mTexturePackTextureRegionLibrary
				.get(CLOUD_MAPS01_ID);

		this.mParallaxLayerWin1 = this.mTexturePackTextureRegionLibrary.get(WIND_ID);

		this.mParallaxLayerFront2 = this.mTexturePackTextureRegionLibrary1
				.get(LANE_MAPS02_ID);

		this.mParallaxLayerBack2 = this.mTexturePackTextureRegionLibrary1
				.get(BG_MAPS02_ID);

		this.mParallaxLayerMid2 = this.mTexturePackTextureRegionLibrary.get(TREE_MAPS02_ID);

		this.mParallaxLayerWin2 = this.mTexturePackTextureRegionLibrary.get(WIND_ID);

		this.mParallaxLayerFront3 = this.mTexturePackTextureRegionLibrary1
				.get(LANE_MAP03_ID);

		this.mParallaxLayerBack3 = this.mTexturePackTextureRegionLibrary1
				.get(BG_MAPS03_ID);

		this.mParallaxLayerMid3 = this.mTexturePackTextureRegionLibrary.get(CLOUD_MAPS03_ID);

		this.mParallaxLayerWin3 = this.mTexturePackTextureRegionLibrary.get(WIND_MAPS03_ID);

		this.mParallaxLayerHouse3 = this.mTexturePackTextureRegionLibrary
				.get(HOUSE_MAP03_ID);

		this.mParallaxLayerFront4 = this.mTexturePackTextureRegionLibrary
				.get(LANE_MAP_FOREST_ID);

		this.mParallaxLayerBack4 = this.mTexturePackTextureRegionLibrary1
				.get(BG_MAP_FOREST_ID);

		this.mParallaxLayerMid4 = this.mTexturePackTextureRegionLibrary
				.get(GRASS_MAP_FOREST_ID);

		// Load helicopter animation
		this.mHelicopterTextureRegion = getTiledTextureFromPacker(
				this.mTexturePack, AIRPLANE_02_ID, AIRPLANE_02_2_ID, PLANE_02_CRASH1_ID,
				PLANE_02_CRASH2_ID, PLANE_02_CRASH3_ID, PLANE_02_CRASH4_ID, PLANE_02_CRASH5_ID,
				AIRPLANE_03_ID, AIRPLANE_03_2_ID, PLANE_03_CRASH1_ID, PLANE_03_CRASH2_ID,
				PLANE_03_CRASH3_ID, PLANE_03_CRASH4_ID, PLANE_03_CRASH5_ID, AIRPLANE_04_ID,
				AIRPLANE_04_2_ID, PLANE_04_CRASH1_ID, PLANE_04_CRASH2_ID, PLANE_04_CRASH3_ID,
				PLANE_04_CRASH4_ID, PLANE_04_CRASH5_ID, AIRPLANE_05_ID, AIRPLANE_05_2_ID,
				PLANE_05_CRASH1_ID, PLANE_05_CRASH2_ID, PLANE_05_CRASH3_ID, PLANE_05_CRASH4_ID,
				PLANE_05_CRASH5_ID, AIRPLANE_06_ID, AIRPLANE_06_2_ID, PLANE_06_CRASH1_ID,
				PLANE_06_CRASH2_ID, PLANE_06_CRASH3_ID, PLANE_06_CRASH4_ID, PLANE_06_CRASH5_ID);

		// The helicopter region above holds five aircraft of seven tiles each, 35 in all; aircraft
		// 03 starts at tile 7 and 06 at tile 28. The tank region has three tiles: still, moving
		// and shooting.
		this.mTextureRegionTank = getTiledTextureFromPacker(
				this.mTexturePack, TANK_ID, TANK_MOVE_ID, TANK_SHOT_ID);

		this.mTextureRegionWarhead = getTiledTextureFromPacker(
				this.mTexturePack, DAN1_ID, DAN1_2_ID, DAN1_3_ID, DAN1_4_ID);

		// Five aircraft bomb sets of four tiles each make 20 tiles, so aircraft n's bombs start at
		// tile 4(n-2); for n = 04 that is tile 8. The UFO bomb region below follows the same
		// layout with four sets, 16 tiles.
		this.mTextureRegionBom = getTiledTextureFromPacker(
				this.mTexturePack, DAN_PLANE02_ID, DAN_PLANE02_2_ID, DAN_PLANE02_3_ID,
				DAN_PLANE02_4_ID, DAN_PLANE03_ID, DAN_PLANE03_2_ID, DAN_PLANE03_3_ID,
				DAN_PLANE03_4_ID, DAN_PLANE04_ID, DAN_PLANE04_2_ID, DAN_PLANE04_3_ID,
				DAN_PLANE04_4_ID, DAN_PLANE05_ID, DAN_PLANE05_1_ID, DAN_PLANE05_3_ID,
				DAN_PLANE05_4_ID, DAN_PLANE06_ID, DAN_PLANE06_1_ID, DAN_PLANE06_3_ID,
				DAN_PLANE06_4_ID);

		this.mTextureRegionUFOBom = getTiledTextureFromPacker(
				this.mTexturePack, DAN_UFO1_01_ID, DAN_UFO1_02_ID, DAN_UFO1_03_ID,
				DAN_UFO1_04_ID, DAN_UFO2_ID, DAN_UFO2_2_ID, DAN_UFO2_3_ID, DAN_UFO2_4_ID,
				DAN_UFO3_1_ID, DAN_UFO3_2_ID, DAN_UFO3_3_ID, DAN_UFO3_4_ID, DAN_UFO4_ID,
				DAN_UFO4_2_ID, DAN_UFO4_3_ID, DAN_UFO4_4_ID);

		// One try covers all five sounds, so an IOException on any file skips every sound after
		// it. Those fields stay null, and the error is only logged.
		try {

			this.mExplosionSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "explosion.ogg");
			this.mExplosionSound.setVolume(0.2f);

			this.mExplosionSound2 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "explosion2.ogg");
			this.mExplosionSound2.setVolume(100f);

			this.mClingSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "cling.ogg");
			this.mClingSound.setVolume(0.2f);
			this.mGameOverSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "game_over.ogg");

			this.mSoundButton = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "button.ogg");
			this.mSoundButton.setVolume(2f);

		} catch (final IOException e) {
			Debug.e(e);
		}

		// Music gets its own try, so a failing sound file does not stop music from loading. An
		// IOException part way through the loop leaves the later tracks unset.
		try {

			final String[] soundArray = { "bg_music_a.ogg", "bg_music_b.ogg",
					"bg_music_c.ogg" };

			final int lengthSound = soundArray.length;
			this.soundMainGame = new Music[lengthSound];
			for (int i = 0; i < lengthSound; i++) {
				this.soundMainGame[i] = MusicFactory.createMusicFromAsset(
						this.mEngine.getMusicManager(), this, soundArray[i]);
				// Background tracks loop until something pauses them, as onBackPressed does when
				// leaving a game.
				this.soundMainGame[i].setLooping(true);

			}
			this.soundHelp = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "sound_help.ogg");
			this.soundHelp.setVolume(2f);
			this.soundHelp.setLooping(true);

			// Unlike the other music, this track is not set to loop, so each play runs it once.
			this.soundHelicopterDestroy = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this,
					"helicopter_destroy.ogg");
			this.soundHelicopterDestroy.setVolume(0.2f);

		} catch (final IOException e) {
			Debug.e(e);
		}
		// Called after both try blocks, so the game starts even when some audio failed to load.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Looks up each id in the pack's library in argument order, so tile i is pSpriteSheets[i]. All
	 * tiles point into the single texture of pTexturePack, which is why every id must belong to
	 * that pack. Passing no ids gives a region with zero tiles.
	 */
	public TiledTextureRegion getTiledTextureFromPacker(
			final TexturePack pTexturePack, final int... pSpriteSheets) {
		final TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary = pTexturePack
				.getTexturePackTextureRegionLibrary();
		final int sheetcount = pSpriteSheets.length;

		final TexturePackerTextureRegion[] objTextureRegion = new TexturePackerTextureRegion[sheetcount];

		for (int i = 0; i < sheetcount; i++) {
			objTextureRegion[i] = pTexturePackTextureRegionLibrary
					.get(pSpriteSheets[i]);
		}

		return new TiledTextureRegion(pTexturePack.getTexture(), objTextureRegion);
	}

	/**
	 * Hands the engine an empty placeholder scene, which onPopulateScene replaces right away. The
	 * FPSLogger logs the frame rate while the engine runs.
	 */
	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		Log.d("Helicopter onCreateScene", "onCreateScene");

		this.mEngine.registerUpdateHandler(new FPSLogger());

		pOnCreateSceneCallback.onCreateSceneFinished(new Scene());
	}

	/**
	 * Sets the engine's scene directly rather than through setCurrentScene, with the same result:
	 * mCurrentScene and the engine hold the same splash scene.
	 */
	@Override
	public void onPopulateScene(Scene pScene,
			final OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		Log.d("Helicopter onPopulateScene", "onPopulateScene");

		// The splash shows first and hands over to the start menu after 2 s.
		this.mCurrentScene = new SplashScene();

		this.mEngine.setScene(this.mCurrentScene);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Tests whether point (pX, pY) lies in the rectangle whose corners are the offsets (x1, y1)
	 * and (x2, y2), added to the shape's position truncated to int. For example, a shape at (100,
	 * 50) with offsets (0, 0) and (40, 20) spans x 100..140 and y 50..70. Point (120, 60) crosses
	 * only the x = 140 edge, so it is inside; (150, 60) crosses none, so it is outside. A null
	 * shape gives false.
	 */
	public boolean checkContains(RectangularShape myShape, int x1, int y1, int x2, int y2, int pX, int pY){
		boolean c1 = false;	
		if (myShape!=null) {
			int cX = (int)myShape.getX();
			int cY = (int)myShape.getY();
		        int[] polyX = new int[]{cX + x1, cX + x1, cX + x2, cX + x2};
		        int[] polyY = new int[]{cY + y1, cY + y2, cY + y2, cY + y1};	
		        int sides = polyX.length;
		        // Ray casting: each edge crossed by a horizontal ray from the point flips the result
		        for (int i = 0, j = sides - 1; i < sides; j = i, i++) {
		                // The division runs only when the two y values differ, so a flat edge
		                // never divides by zero. With x1 < x2 and y1 < y2, points on the x1 or y1
		                // edge count as inside and points on the x2 or y2 edge as outside, because
		                // both comparisons are strict.
		                if (((polyY[i] > pY) != (polyY[j] > pY)) &&
		                                (pX < (polyX[j] - polyX[i]) * (pY - polyY[i])
		                                        / (polyY[j] - polyY[i]) + polyX[i])) {
		                	if (c1) {
		                		c1 = false;
		                	}else{
		                		c1 = true;
		                	}
		                }
		        }
	        return c1;
	    }
		return c1;
	}
	
	/**
	 * Always clears the current scene's child scene and modifiers first. The branches below then
	 * use the scene's type: menu-like screens and a running game return to the start scene, an
	 * open pause menu just closes, and any other scene falls to the standard back behaviour.
	 */
	@Override
	public void onBackPressed() {
		Log.d("Helicopter onBackPressed", "onBackPressed");
		this.mCurrentScene.clearChildScene();
		this.mCurrentScene.clearEntityModifiers();
		// Closing the pause menu leaves the game's timers and loop running.
		if (this.mMenuScene == null) {
			this.mCurrentScene.clearUpdateHandlers();
		}
		// Leaving the options screen rereads the stored settings, so changes made there apply at
		// once.
		if (this.mCurrentScene instanceof OptionScene) {
			getPrefs();
		}

		if (this.mCurrentScene instanceof HighScoreScene
				|| this.mCurrentScene instanceof GameOverScene
				|| this.mCurrentScene instanceof ResultGameScene
				|| this.mCurrentScene instanceof HelpScene
				|| this.mCurrentScene instanceof OptionScene) {
			// The help music loops, so it is paused on every return from these screens.
			this.soundHelp.pause();
			if (ismUseSoundMusic()) {
				mSoundButton.play();
			}
			this.mCurrentScene = null;
			// Drops the static instances of the pools and helpers before the start scene is built.
			BomerPool.instance = null;
			UFOBomerPool.instance = null;
			SensorListener.instance = null;
			FontView.instance = null;
			ResultGameScene.instance = null;
			Tank.instance = null;
			HelicopterPool.instance = null;
			WarheadPool.instance = null;
			this.setCurrentScene(new StartGameScene());
		} else if (this.mMenuScene != null) {
			this.mCurrentScene.clearChildScene();
			this.mCurrentScene.clearEntityModifiers();
			this.mCurrentScene.back();
			this.mMenuScene = null;
		} else if (this.mCurrentScene instanceof MainGameScene) {
			// Effects are paused only when the sound setting is on, and background tracks only
			// when the music setting is on, matching when they are played.
			if (ismUseSoundMusic()) {
				mSoundButton.play();
				this.mExplosionSound.pause();

				this.mClingSound.pause();
				this.mExplosionSound2.pause();
			}
			if (ismUseBackgroundMusic()) {
				int length = this.soundMainGame.length;
				for (int i = 0; i < length; i++) {
					this.soundMainGame[i].pause();
				}
			}
			((MainGameScene) this.mCurrentScene).detach();
			this.mCurrentScene = null;
			SensorListener.instance = null;
			FontView.instance = null;
			ResultGameScene.instance = null;
			Tank.instance = null;
			HelicopterPool.instance = null;
			WarheadPool.instance = null;
			BomerPool.instance = null;
			UFOBomerPool.instance = null;
			this.setCurrentScene(new StartGameScene());
		} else {

			// Any other scene, such as the start scene, gets the standard Activity behaviour,
			// which finishes the activity.
			super.onBackPressed();
		}
	}

	/**
	 * Builds the three-item result menu: main, next and quit. ColorMenuItemDecorator shows each
	 * item red when selected and magenta otherwise. The blend function draws the text with its
	 * alpha. The menu is kept in menuScene so quit and onGameDestroyed can close it. No click
	 * listener is set here.
	 */
	public MenuScene createResultMenuScene() {
		this.menuScene = new MenuScene(this.mCamera);

		final IMenuItem mainMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(UIConstants.MENU_MAIN, this.fMenu, this.getString(R.string.menu),
						this.getVertexBufferObjectManager()), new Color(1, 0,
						0), new Color(1, 0, 1));
		mainMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.menuScene.addMenuItem(mainMenuItem);

		final IMenuItem nextMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(UIConstants.MENU_NEXT, this.fMenu, this.getString(R.string.next),
						this.getVertexBufferObjectManager()), new Color(1, 0,
						0), new Color(1, 0, 1));
		nextMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.menuScene.addMenuItem(nextMenuItem);

		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(UIConstants.MENU_QUIT, this.fMenu, this.getString(R.string.quit),
						this.getVertexBufferObjectManager()), new Color(1, 0,
						0), new Color(1, 0, 1));
		quitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.menuScene.addMenuItem(quitMenuItem);

		this.menuScene.buildAnimations();
		this.menuScene.setBackgroundEnabled(false);
		return this.menuScene;

	}

	/**
	 * Builds the pause menu with resume, restart and quit. Its item ids are the cases handled in
	 * onMenuItemClicked. The caller sets the listener and attaches the menu as a child scene.
	 */
	protected MenuScene createMainMenuScene() {
		this.mMenuScene = new MenuScene(this.mCamera);

		final IMenuItem resumeMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(UIConstants.mMENU_RESUME, this.fMenu,
						this.getString(R.string.resume),
						this.getVertexBufferObjectManager()), new Color(1, 0,
						0), new Color(1, 0, 1));
		resumeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(resumeMenuItem);

		final IMenuItem resetMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(UIConstants.mMENU_RESTART, this.fMenu,
						this.getString(R.string.restart),
						this.getVertexBufferObjectManager()), new Color(1, 0,
						0), new Color(1, 0, 1));
		resetMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(resetMenuItem);

		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(UIConstants.mMENU_QUIT, this.fMenu, this.getString(R.string.quit),
						this.getVertexBufferObjectManager()), new Color(1, 0,
						0), new Color(1, 0, 1));
		quitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(quitMenuItem);

		this.mMenuScene.buildAnimations();
		this.mMenuScene.setBackgroundEnabled(false);
		return this.mMenuScene;

	}

	/**
	 * The menu key toggles the pause menu only during play, when no result or game-over scene is
	 * showing. It is reported as handled even when nothing happens. Every other key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {

		boolean nRet = true;

		if (pKeyCode == KeyEvent.KEYCODE_MENU
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (this.mCurrentScene instanceof MainGameScene
					&& !(this.mCurrentScene.getChildScene() instanceof ResultGameScene)
					&& !(this.mCurrentScene.getChildScene() instanceof GameOverScene)) {
				if (this.mMenuScene != null) {
					this.mCurrentScene.back();
					this.mCurrentScene.clearChildScene();
					this.mMenuScene = null;
				} else {
					this.createMainMenuScene();
					this.mMenuScene.setOnMenuItemClickListener(this);
					// The arguments are modal draw off, modal update on and modal touch on. The
					// game stays drawn behind the menu, but its updates and touches stop while the
					// menu is open.
					this.mCurrentScene.setChildScene(this.mMenuScene, false,
							true, true);
				}
			}
		} else {
			nRet = super.onKeyDown(pKeyCode, pEvent);
		}
		return nRet;
	}

	/**
	 * Handles pause menu clicks. Resume closes the menu. Restart resets the game through
	 * MainGameScene. Quit tears everything down and finishes the activity. Ids outside these three
	 * cases return false.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		boolean nRet = false;
		switch (pMenuItem.getID()) {
		case UIConstants.mMENU_RESUME:

			this.mCurrentScene.clearChildScene();
			this.mCurrentScene.clearEntityModifiers();
			this.mCurrentScene.back();
			this.mMenuScene = null;
			nRet = true;
			break;
		case UIConstants.mMENU_RESTART:

			if (this.mCurrentScene instanceof MainGameScene) {

				((MainGameScene) this.mCurrentScene).resetMenuMain();
				((MainGameScene) this.mCurrentScene).resetValues();
			}
			this.mMenuScene = null;
			nRet = true;
			break;
		// Detaches the game and closes both menus before the static instances are dropped, then
		// finishes the activity.
		case UIConstants.mMENU_QUIT:

			if (this.mCurrentScene instanceof MainGameScene) {
				((MainGameScene) this.mCurrentScene).detach();
			}
			this.mCurrentScene = null;
			if (this.mMenuScene != null) {
				this.mMenuScene.closeMenuScene();
				this.mMenuScene = null;
			}

			if (this.menuScene != null) {
				this.menuScene.closeMenuScene();
				this.menuScene = null;
			}

			SensorListener.instance = null;
			FontView.instance = null;
			Tank.instance = null;
			HelicopterPool.instance = null;
			WarheadPool.instance = null;
			BomerPool.instance = null;
			UFOBomerPool.instance = null;
			UFOBos.instance = null;
			if (ResultGameScene.instance != null) {
				ResultGameScene.instance = null;
			}

			this.finish();

			nRet = true;
			break;
		}
		return nRet;
	}

	/**
	 * Releases music and sound only when the engine options enabled them, since the managers exist
	 * only in that case. Both are enabled in onCreateEngineOptions.
	 */
	@Override
	public void onDestroyResources() throws Exception {
		Log.d("Helicopter onDestroyResources", "onDestroyResources");
		if (this.mEngine.getEngineOptions().getAudioOptions().needsMusic()) {
			this.getMusicManager().releaseAll();
		}
		if (this.mEngine.getEngineOptions().getAudioOptions().needsSound()) {
			this.getSoundManager().releaseAll();
		}
		super.onDestroyResources();
	}

	/**
	 * Final cleanup: closes any menus, detaches a running game and nulls every static instance
	 * this activity knows of. Setting insertName to true makes the next getPrefs write the player
	 * name to the database again. Each step checks for null, so it also runs safely after quit has
	 * already cleared things.
	 */
	@Override
	public synchronized void onGameDestroyed() {
		Log.d("Helicopter onGameDestroyed", "onGameDestroyed");
		if (this.mCurrentScene != null) {
			this.mCurrentScene.clearChildScene();
			this.mCurrentScene.clearEntityModifiers();
			this.mCurrentScene.clearUpdateHandlers();
		}
		if (this.mCurrentScene instanceof MainGameScene) {
			((MainGameScene) this.mCurrentScene).detach();
		}

		if (this.mMenuScene != null) {
			this.mMenuScene.closeMenuScene();
			this.mMenuScene = null;
		}

		if (this.menuScene != null) {
			this.menuScene.closeMenuScene();
			this.menuScene = null;
		}
		this.mCurrentScene = null;
		SensorListener.instance = null;
		FontView.instance = null;
		ResultGameScene.instance = null;
		Tank.instance = null;
		HelicopterPool.instance = null;
		WarheadPool.instance = null;
		BomerPool.instance = null;
		UFOBomerPool.instance = null;
		UFOBos.instance = null;
		insertName = true;
		super.onGameDestroyed();
	}

	/**
	 * Rereads music, sound, difficulty and player name from ConfigUtil. The name goes to the
	 * database on the first call after start or onGameDestroyed, or whenever the stored name
	 * differs from the current one; otherwise no database call is made. It needs
	 * mHighscoreManager, which onResume creates just before calling it.
	 */
	private void getPrefs() {

		mUseBackgroundMusic = ConfigUtil.getInstance(getBaseContext())
				.getBackgroundMusic();
		mUseSoundMusic = ConfigUtil.getInstance(getBaseContext())
				.getSoundMusic();
		mDifficulty = Difficulty.numberToDifficulty(ConfigUtil
				.getInstance(getBaseContext()).getDifficult());
		final String tempPlayer = ConfigUtil.getInstance(getBaseContext())
				.getYourName();
		if (insertName) {
			this.mPlayerName = tempPlayer;
			this.mHighscoreManager.ensureNameExistsInDB(this.mPlayerName);
		} else if (!tempPlayer.equals(this.mPlayerName)) {
			this.mPlayerName = tempPlayer;
			this.mHighscoreManager.ensureNameExistsInDB(this.mPlayerName);
		}
		insertName = false;

	}

	@Override
	public void onResume() {
		Log.d("Helicopter onResume", "onResume");

		// Created before getPrefs because getPrefs writes the name through it. onPauseGame closes
		// it, so it is rebuilt on every resume.
		mHighscoreManager = new HighscoreManager(this);

		getPrefs();
		super.onResume();
	}

	@Override
	public void onResumeGame() {
		Log.d("Helicopter onResumeGame", "onResumeGame");

		this.mEngine.start();
		super.onResumeGame();
	}

	/**
	 * Closes the database and stops the orientation sensor. During play without a result or
	 * game-over screen, it puts up a fresh pause menu, replacing any open one, so the player
	 * returns to a paused game.
	 */
	@Override
	public void onPauseGame() {
		Log.d("Helicopter onPauseGame", "onPauseGame");
		this.mHighscoreManager.close();
		this.disableOrientationSensor();

		if (this.mCurrentScene instanceof MainGameScene
				&& !(this.mCurrentScene.getChildScene() instanceof ResultGameScene)
				&& !(this.mCurrentScene.getChildScene() instanceof GameOverScene)) {
			if (this.mMenuScene != null) {
				this.mCurrentScene.back();
				this.mCurrentScene.clearChildScene();
				this.mMenuScene.clearChildScene();
				this.mMenuScene = null;
			}
			this.createMainMenuScene();
			this.mMenuScene.setOnMenuItemClickListener(this);
			this.mCurrentScene.setChildScene(this.mMenuScene, false, true, true);
		}
		super.onPauseGame();
	}

	/**
	 * The orientation callbacks do not affect the game; the second one only logs.
	 */
	@Override
	public void onOrientationAccuracyChanged(OrientationData pOrientData) {

	}

	@Override
	public void onOrientationChanged(OrientationData pOrientData) {
		Log.d("Helicopter onOrientationChanged", "pOrientData");

	}

	/**
	 * An empty registration id means the device was never registered, so a registration request is
	 * sent. Otherwise, if the server has not been told, an AsyncTask sends the id there.
	 * GCMRegistrar's checkDevice and checkManifest throw when the device or manifest cannot use
	 * GCM, and that exception propagates out of onCreateResources.
	 */
	public void registerGCM(final Context context) {
		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);
		final String regId = GCMRegistrar.getRegistrationId(context);
		if (regId.equals("")) {
			GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
		} else {
			if (!GCMRegistrar.isRegisteredOnServer(context)) {
				final AsyncTask<Void, Void, Void> mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(final Void... params) {
						final boolean registered = ServerUtilities.register(
								context, regId);
						if (!registered) {
							// When the server call fails, the device registration is undone so the
							// local and server records do not disagree.
							GCMRegistrar.unregister(context);
						}
						return null;
					}

					@Override
					protected void onPostExecute(final Void result) {
					}

				};
				// execute runs doInBackground off the main thread. onPostExecute does nothing, so
				// no result is reported back.
				mRegisterTask.execute(null, null, null);
			}
		}
	}
}

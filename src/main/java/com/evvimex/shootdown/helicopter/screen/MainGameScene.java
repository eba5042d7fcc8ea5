/*
 * Runs one level of a shooter scene. The constructor builds four parallax backdrops, the HUD digit
 * grids, the countdown and the accelerometer listener, then calls resetValues. resetValues picks a
 * backdrop and sprite palette, spawns a HelicopterLayer, and registers the countdown, a
 * GameLoopUpdateHandler and a repeating 5-second bomb timer. Touches fire the tank's warheads, and
 * randomBome drops bombs from a random helicopter and, on even levels, a burst from the UFO boss.
 * cleaner queues collision passes on the update thread over the shared warhead and bomb lists;
 * these passes recycle pooled objects, add score through calPoint, take lives, and open a
 * GameOverScene or ResultGameScene.
 */
package com.evvimex.shootdown.helicopter.screen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.R;
import com.evvimex.shootdown.helicopter.times.CoolDown;
import com.evvimex.shootdown.helicopter.times.TimerCountDown;
import com.evvimex.shootdown.helicopter.times.iCountDownListener;
import com.evvimex.shootdown.helicopter.util.GameLoopUpdateHandler;
import com.evvimex.shootdown.helicopter.util.RanDomNoRepeat;
import com.evvimex.shootdown.helicopter.util.SensorListener;
import com.evvimex.shootdown.helicopter.util.UIConstants;
import com.evvimex.shootdown.helicopter.view.Bomer;
import com.evvimex.shootdown.helicopter.view.BomerPool;
import com.evvimex.shootdown.helicopter.view.Helicopter;
import com.evvimex.shootdown.helicopter.view.HelicopterLayer;
import com.evvimex.shootdown.helicopter.view.HelicopterPool;
import com.evvimex.shootdown.helicopter.view.Tank;
import com.evvimex.shootdown.helicopter.view.UFOBomer;
import com.evvimex.shootdown.helicopter.view.UFOBomerPool;
import com.evvimex.shootdown.helicopter.view.UFOBos;
import com.evvimex.shootdown.helicopter.view.Warhead;
import com.evvimex.shootdown.helicopter.view.WarheadPool;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * The scene is its own touch listener; resetValues registers it with setOnSceneTouchListener on
 * every level start.
 */
public class MainGameScene extends Scene implements IOnSceneTouchListener {

	/**
	 * Shared activity that supplies textures, fonts, sounds, settings and the update thread that
	 * runOnUpdateThread posts to.
	 */
	private BaseActivity pActivity;

	/**
	 * resetMenuMain sets this and resetValues clears it at its end. While it is set, resetValues
	 * forces level 1 and keeps the previous backdrop and palette only if the level was already 1.
	 */
	private boolean checkRestart = false;

	/**
	 * Index of the backdrop that resetValues shows: 0 to 3 select autoParallaxBackground1 to 4,
	 * and any other value leaves the background unchanged.
	 */
	private int randMap = 0;
	/**
	 * Source of backdrop indexes; the constructor configures it with setLenghNoRepeat(4).
	 */
	private RanDomNoRepeat ran;
	private AutoParallaxBackground autoParallaxBackground4;
	private AutoParallaxBackground autoParallaxBackground3;
	private AutoParallaxBackground autoParallaxBackground2;
	/**
	 * Scene child rather than backdrop layer, so it does not scroll. It is visible only when
	 * randMap is 1.
	 */
	private Sprite treeMap02;
	private AutoParallaxBackground autoParallaxBackground1;

	/**
	 * Palette index 0 to 4, drawn with Random.nextInt(5) in resetValues. The setBackground*
	 * methods use it to pick tile ranges, so bombs, the boss and explosions share one colour set
	 * per level.
	 */
	private int mainGrap = 0;

	/**
	 * True while the countdown runs. onCountDownEnded sets it to false, and cleaner treats false
	 * as time up.
	 */
	private boolean timeRunning = true;

	/**
	 * Warheads in flight. cleaner recycles entries into WarheadPool and removes them when they hit
	 * something or pass the top edge.
	 */
	private LinkedList<Warhead> warheadList;
	/**
	 * Helicopter bombs in flight, added by randomBome and removed by cleaner or
	 * clearBomAndWarHead.
	 */
	private LinkedList<Bomer> bomerList;

	/**
	 * Reset to 0 on every level; nothing shown here changes it otherwise.
	 */
	private int warHeadCount = 0;
	/**
	 * Incremented by cleaner each time a warhead leaves the top edge; reset to 0 on every level.
	 */
	private int missCount = 0;
	/**
	 * Seconds allowed per level, chosen by difficulty in setWarHeadTimeLeft. It seeds the
	 * countdown and is the denominator of the level-end time bonus in calPoint.
	 */
	private int timeLeft = 0;
	/**
	 * Last secondsLeft that the countdown reported; it is the numerator of the time bonus.
	 */
	private int endTime = 0;

	/**
	 * Passed with totalHelicopter to each new HelicopterLayer; resetMenuMain restores both to 2
	 * and 14.
	 */
	private int totalHit = 2;
	private int totalHelicopter = 14;

	/**
	 * Running score. Only resetMenuMain zeroes it, so it carries across levels of one game.
	 */
	private int highScore = 0;

	/**
	 * UFO bombs in flight, filled by randomBomeUFO and drained by cleaner.
	 */
	private LinkedList<UFOBomer> bomerUFOList;
	/**
	 * Shared boss instance, shown only on even levels.
	 */
	private UFOBos ufoBos;
	private Camera mCamera;

	// Sensor
	private SensorManager sensorManager;
	/**
	 * Read by moveTank and passed to Tank.moveTank.
	 */
	private float accelerometerSpeedX;

	// GUI
	private Text warheadText;
	/**
	 * One row per digit position of the warhead count, each holding ten one-character Texts "0" to
	 * "9". A number is shown by making exactly one Text per row visible.
	 */
	private Text[][] mLeftWarheadText = null;
	/**
	 * Static label; the remaining seconds appear in mTimeLeftText.
	 */
	private Text mTimeText;
	/**
	 * Created with "0000", so its capacity is four characters and any time shown must fit in four
	 * digits.
	 */
	private Text mTimeLeftText;
	/**
	 * Same digit-grid scheme as mLeftWarheadText; it has nine rows because getHighScoreDisplayText
	 * is nine characters long.
	 */
	private Text[][] mHighScoreTotalText = null;
	private Text mHighScoreText;
	/**
	 * Counts down timeLeft seconds; its listener feeds mTimeLeftText, endTime and timeRunning.
	 */
	private TimerCountDown mTimerCountDown;
	private Text mTitleLevel;
	/**
	 * Shows levelGame. The initial "111" sets its capacity to three characters.
	 */
	private Text mNextLevel;
	private Text mTitleLife;
	/**
	 * Shows lifeTank. The initial "111" gives three characters of capacity.
	 */
	private Text mLeftLife;
	/**
	 * Lives remaining. Each tank hit by a bomb subtracts 1, each 10000 points adds 1, and 0 or
	 * less ends the game.
	 */
	private int lifeTank = 0;

	/**
	 * Starts at 1 and is increased by the level-clear runnable in cleaner. Even values bring in
	 * the UFO boss, and higher values shorten bomb fall times and enlarge UFO bursts.
	 */
	private int levelGame = 1;
	/**
	 * Number of 10000-point bonus lives already granted in this game; calPoint compares highScore
	 * / 10000 against it.
	 */
	private int lifesBonus = 0;

	// GamePlay
	private Tank tank;
	/**
	 * Foreground strip attached after the tank sprite, so it is drawn over the tank. It is visible
	 * only with randMap 3.
	 */
	private Sprite grass_forest04;

	// Timer
	private TimerHandler timeRandomBom;

	/**
	 * Needs the shared BaseActivity with its textures, fonts and sounds already loaded, because
	 * every sprite and Text below dereferences them. The setWarHeadTimeLeft then resetValues calls
	 * at the end supply the real time limit and start the first level.
	 */
	public MainGameScene() {

		Log.d("GameScene", "GameScene bat dau tao lai");

		pActivity = BaseActivity.getSharedInstance();

		// No-repeat source for backdrop indexes, limited to a length of 4 to match the four
		// backdrops.
		ran = new RanDomNoRepeat();
		ran.clearTmp();
		ran.setLenghNoRepeat(4);

		// Black clear colour, scrolling at 5 units per second. Layers are drawn in attach order,
		// so back layers come first.
		autoParallaxBackground4 = new AutoParallaxBackground(0.0f, 0.0f, 0.0f,
				5);
		// A y of CAMERA_HEIGHT minus the texture height pins the layer to the bottom edge; factor
		// 0 keeps it still while other layers scroll.
		autoParallaxBackground4
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(
								0,
								UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerBack4
										.getHeight(),
								pActivity.mParallaxLayerBack4,
								pActivity.getVertexBufferObjectManager())));
		// A negative factor scrolls this layer opposite to the positive-factor front layer.
		autoParallaxBackground4.attachParallaxEntity(new ParallaxEntity(-10.0f,
				new Sprite(0, 0, pActivity.mParallaxLayerMid3, pActivity
						.getVertexBufferObjectManager())));
		autoParallaxBackground4
				.attachParallaxEntity(new ParallaxEntity(
						10.0f,
						new Sprite(
								0,
								UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerFront4
										.getHeight(),
								pActivity.mParallaxLayerFront4,
								pActivity.getVertexBufferObjectManager())));

		// Backdrop 3 adds fixed window and house strips at y 100 and 210 between the moving
		// layers.
		autoParallaxBackground3 = new AutoParallaxBackground(0.0f, 0.0f, 0.0f,
				5);
		autoParallaxBackground3
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(
								0,
								UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerBack3
										.getHeight(),
								pActivity.mParallaxLayerBack3,
								pActivity.getVertexBufferObjectManager())));
		autoParallaxBackground3.attachParallaxEntity(new ParallaxEntity(20.0f,
				new Sprite(0, 0, pActivity.mParallaxLayerMid3, pActivity
						.getVertexBufferObjectManager())));
		autoParallaxBackground3
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(0, 100, pActivity.mParallaxLayerWin3,
								pActivity.getVertexBufferObjectManager())));
		autoParallaxBackground3
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(0, 210, pActivity.mParallaxLayerHouse3,
								pActivity.getVertexBufferObjectManager())));
		autoParallaxBackground3
				.attachParallaxEntity(new ParallaxEntity(
						-10.0f,
						new Sprite(
								0,
								UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerFront3
										.getHeight(),
								pActivity.mParallaxLayerFront3,
								pActivity.getVertexBufferObjectManager())));

		// Backdrop 2 pairs with treeMap02, which resetValues shows only for this backdrop.
		autoParallaxBackground2 = new AutoParallaxBackground(0.0f, 0.0f, 0.0f,
				5);
		autoParallaxBackground2
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(
								0,
								UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerBack2
										.getHeight(),
								pActivity.mParallaxLayerBack2,
								pActivity.getVertexBufferObjectManager())));
		autoParallaxBackground2
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(0, 100, pActivity.mParallaxLayerWin2,
								pActivity.getVertexBufferObjectManager())));
		autoParallaxBackground2
				.attachParallaxEntity(new ParallaxEntity(
						-10.0f,
						new Sprite(
								0,
								UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerFront2
										.getHeight(),
								pActivity.mParallaxLayerFront2,
								pActivity.getVertexBufferObjectManager())));

		// Lives in the scene graph, not the backdrop, so it stays fixed; it starts hidden until
		// resetValues picks backdrop 2.
		treeMap02 = new Sprite(620, 400, pActivity.mParallaxLayerMid2,
				pActivity.getVertexBufferObjectManager());
		attachChild(treeMap02);
		treeMap02.setVisible(false);

		// Backdrop 1 has two middle layers scrolling in opposite directions, at factors 20 and
		// -20.
		autoParallaxBackground1 = new AutoParallaxBackground(0.0f, 0.0f, 0.0f,
				5);
		autoParallaxBackground1
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(
								0,
								UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerBack1
										.getHeight(),
								pActivity.mParallaxLayerBack1,
								pActivity.getVertexBufferObjectManager())));
		autoParallaxBackground1
				.attachParallaxEntity(new ParallaxEntity(
						0.0f,
						new Sprite(0, 100, pActivity.mParallaxLayerWin3,
								pActivity.getVertexBufferObjectManager())));
		autoParallaxBackground1.attachParallaxEntity(new ParallaxEntity(20.0f,
				new Sprite(0, 480.0f, pActivity.mParallaxLayerMid1, pActivity
						.getVertexBufferObjectManager())));
		autoParallaxBackground1.attachParallaxEntity(new ParallaxEntity(-20.0f,
				new Sprite(0, 0, pActivity.mParallaxLayerMid3, pActivity
						.getVertexBufferObjectManager())));
		autoParallaxBackground1
				.attachParallaxEntity(new ParallaxEntity(
						-10.0f,
						new Sprite(
								0,
								UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerFront1
										.getHeight(),
								pActivity.mParallaxLayerFront1,
								pActivity.getVertexBufferObjectManager())));

		// Bullet - Bome - UFOBos
		this.bomerUFOList = new LinkedList<UFOBomer>();
		// The boss and tank are shared instances that may still hang off an earlier scene.
		// detachSelf comes first because AndEngine refuses to attach an entity that already has a
		// parent.
		this.ufoBos = UFOBos.getSharedInstance();
		this.ufoBos.uFOSprite.detachSelf();
		this.attachChild(ufoBos.uFOSprite);
		this.mCamera = BaseActivity.getSharedInstance().mCamera;

		// TANK
		this.tank = Tank.getSharedInstance();
		this.tank.sprite.detachSelf();
		this.attachChild(this.tank.sprite);
		this.tank.sprite.setVisible(true);
		// Two frames of 250 each, with a loop count of -1, which AndEngine treats as looping
		// forever.
		this.tank.sprite.animate(new long[] { 250, 250 }, new int[] { 0, 1 }, -1);

		// grass_forest04
		grass_forest04 = new Sprite(0,
				UIConstants.CAMERA_HEIGHT - pActivity.mParallaxLayerMid4.getHeight() + 5,
				pActivity.mParallaxLayerMid4,
				pActivity.getVertexBufferObjectManager());
		attachChild(grass_forest04);
		grass_forest04.setVisible(false);

		// Warhead - Bomer
		this.warheadList = new LinkedList<Warhead>();
		this.bomerList = new LinkedList<Bomer>();

		pActivity.setCurrentScene(this);

		this.sensorManager = (SensorManager) pActivity
				.getSystemService(Context.SENSOR_SERVICE);
		SensorListener.getSharedInstance();
		// The shared SensorListener receives accelerometer events at the game sampling rate.
		this.sensorManager.registerListener(SensorListener.getSharedInstance(),
				this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);

		// initial scene graph
		this.warheadText = new Text(0, 0, pActivity.mFont,
				pActivity.getString(R.string.warhead),
				pActivity.getVertexBufferObjectManager());
		warheadText.setPosition(0, 5);
		// The label never changes, so the engine can skip updating it.
		warheadText.setIgnoreUpdate(true);
		warheadText.setColor(1.0f, 0.0f, 1.0f);
		this.attachChild(warheadText);

		// Columns start at x = 170 and are 32 px apart; three digits sit at 170, 202 and 234. The
		// grid size is fixed here from the current warhead text length, and changeWarhead relies
		// on that length staying the same.
		int offsetX = 0;
		int digitCount = tank.getWarheadDisplayText().length();
		mLeftWarheadText = new Text[digitCount][10];

		int startX = 170;
		for (int index = 0; index < digitCount; index++) {
			for (int jIndex = 0; jIndex < 10; jIndex++) {

				// A capacity of 1 suffices because each Text only ever shows its own digit.
				mLeftWarheadText[index][jIndex] = new Text(0, 0,
						pActivity.mFont, "" + jIndex, 1,
						pActivity.getVertexBufferObjectManager());
				mLeftWarheadText[index][jIndex].setPosition(startX
						+ offsetX, warheadText.getY());
				this.attachChild(mLeftWarheadText[index][jIndex]);
				mLeftWarheadText[index][jIndex].setVisible(false);
				mLeftWarheadText[index][jIndex].setColor(1.0f, 0.0f, 1.0f);
			}
			offsetX += 32;
		}

		mTimeText = new Text(0, 0, pActivity.mFont,
				pActivity.getString(R.string.time_left),
				pActivity.getVertexBufferObjectManager());
		mTimeText.setPosition(340, warheadText.getY());
		this.attachChild(mTimeText);
		mTimeText.setColor(1.0f, 0.0f, 1.0f);
		mTimeText.setIgnoreUpdate(true);

		mTimeLeftText = new Text(0, 0, pActivity.mFont, "0000",
				pActivity.getVertexBufferObjectManager());
		mTimeLeftText.setPosition(440, warheadText.getY());
		this.attachChild(mTimeLeftText);
		mTimeLeftText.setColor(1.0f, 0.0f, 1.0f);

		// Each tick writes secondsLeft to the label and to endTime, so endTime holds the seconds
		// remaining when the level is cleared. The end callback only clears timeRunning, and
		// cleaner then handles the game over.
		mTimerCountDown = new TimerCountDown(1, new iCountDownListener() {

			@Override
			public void onIntervalElapsed(int secondsLeft, TimerCountDown timer) {
				mTimeLeftText.setText(Integer.toString(secondsLeft));
				setEndTime(secondsLeft);
			}

			@Override
			public void onCountDownEnded(TimerCountDown timer) {

				timeRunning = false;
			}
		});

		// timeLeft is still 0 here; setWarHeadTimeLeft and resetValues set the real value before
		// the countdown runs.
		mTimerCountDown.setTimeSeconds(getTimeLeft());

		mHighScoreText = new Text(0, 0, pActivity.mFont,
				pActivity.getString(R.string.score),
				pActivity.getVertexBufferObjectManager());
		mHighScoreText.setPosition(570, warheadText.getY());
		this.attachChild(mHighScoreText);
		mHighScoreText.setColor(1.0f, 0.0f, 1.0f);

		offsetX = 0;
		// With highScore at 0 the padded text is "000000000", so nine columns are built starting
		// at x = 690.
		digitCount = getHighScoreDisplayText().length();
		mHighScoreTotalText = new Text[digitCount][10];
		startX = 690;
		for (int index = 0; index < digitCount; index++) {
			for (int jIndex = 0; jIndex < 10; jIndex++) {

				mHighScoreTotalText[index][jIndex] = new Text(0, 0,
						pActivity.mFont, "" + jIndex, 1,
						pActivity.getVertexBufferObjectManager());
				mHighScoreTotalText[index][jIndex].setPosition(startX
						+ offsetX, warheadText.getY());
				this.attachChild(mHighScoreTotalText[index][jIndex]);
				mHighScoreTotalText[index][jIndex].setVisible(false);
				mHighScoreTotalText[index][jIndex].setColor(1.0f, 0.0f, 1.0f);
			}
			offsetX += 32;
		}

		mTitleLevel = new Text(790, 520, pActivity.mFont, "Level:",
				pActivity.getVertexBufferObjectManager());

		attachChild(mTitleLevel);
		mTitleLevel.setColor(1.0f, 0.0f, 1.0f);
		mNextLevel = new Text(900, 520, pActivity.mFont, "111",
				pActivity.getVertexBufferObjectManager());
		attachChild(mNextLevel);
		mNextLevel.setColor(1.0f, 0.0f, 1.0f);

		// Set before the Lives label is created so that mLeftLife can show 3 straight away.
		setLifeTank(3);
		mTitleLife = new Text(790, 580, pActivity.mFont, "Lives:",
				pActivity.getVertexBufferObjectManager());
		attachChild(mTitleLife);
		mTitleLife.setColor(1.0f, 0.0f, 1.0f);
		mLeftLife = new Text(900, 580, pActivity.mFont, "111",
				pActivity.getVertexBufferObjectManager());
		attachChild(mLeftLife);
		mLeftLife.setColor(1.0f, 0.0f, 1.0f);
		mLeftLife.setText("" + getLifeTank());

		// Order matters: timeLeft and the tank's warhead total must exist before resetValues
		// resets the countdown and redraws the HUD.
		setWarHeadTimeLeft();
		resetValues();
	}

	public int getMainGrap() {
		return mainGrap;
	}

	public void setMainGrap(int mainGrap) {
		this.mainGrap = mainGrap;
	}

	public int getLifeTank() {
		return lifeTank;
	}

	public void setLifeTank(int lifeTank) {
		this.lifeTank = lifeTank;
	}

	public int getLevelGame() {
		return levelGame;
	}

	public void setLevelGame(int levelGame) {
		this.levelGame = levelGame;
	}

	public int getTotalHelicopter() {
		return totalHelicopter;
	}

	public void setTotalHelicopter(int totalHelicopter) {
		this.totalHelicopter = totalHelicopter;
	}

	public int getMissCount() {
		return missCount;
	}

	public void setMissCount(int missCount) {
		this.missCount = missCount;
	}

	public int getWarHeadCount() {
		return warHeadCount;
	}

	public void setWarHeadCount(int warHeadCount) {
		this.warHeadCount = warHeadCount;
	}

	public float getAccelerometerSpeedX() {
		return accelerometerSpeedX;
	}

	public void setAccelerometerSpeedX(float accelerometerSpeedX) {
		this.accelerometerSpeedX = accelerometerSpeedX;
	}

	/**
	 * Returns the live list itself, so callers that add to it change what cleaner checks.
	 */
	public LinkedList<Warhead> getWarheadList() {
		return warheadList;
	}

	public LinkedList<Bomer> getBomerList() {
		return bomerList;
	}

	public int getHighScore() {
		return highScore;
	}

	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	/**
	 * Prepends eight zeros and keeps the last nine characters. For example 1250 becomes
	 * "000000001250" and then "000001250"; a score of ten digits would lose its leading digit.
	 */
	public String getHighScoreDisplayText() {
		final String padded = "00000000" + getHighScore();

		final int length = padded.length();
		return padded.substring(length - 9, length);
	}

	/**
	 * Returns only as many trailing characters of the padded text as the score has digits, which
	 * gives the plain number: 1250 gives "1250", and 0 gives "0".
	 */
	public String showScoreText() {
		final String padded = "00000000" + getHighScore();

		String scoreText = "" + getHighScore();

		int scoreLength = scoreText.length();
		final int length = padded.length();
		return padded.substring(length - scoreLength, length);
	}

	public Tank getTank() {
		return tank;
	}

	public void setTank(Tank tank) {
		this.tank = tank;
	}

	public int getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getTotalHit() {
		return totalHit;
	}

	public void setTotalHit(int totalHit) {
		this.totalHit = totalHit;
	}

	/**
	 * Difficulty 0 is easy, 1 is medium and anything else is hard. Besides warheads and time, it
	 * sets the CoolDown delay that gates shooting: 400, 350 or 300.
	 */
	private void setWarHeadTimeLeft() {
		if (pActivity.getmDifficulty().getValue() == 0) // easy
		{
			tank.setTotalWarhead(UIConstants.TOTALWARHEADEASY);
			setTimeLeft(UIConstants.TIMELEFTEASY);
			CoolDown.getSharedInstance().delay = 400;

		} else if (pActivity.getmDifficulty().getValue() == 1) {
			// mid
			CoolDown.getSharedInstance().delay = 350;
			tank.setTotalWarhead(UIConstants.TOTALWARHEADMEDIUM);
			setTimeLeft(UIConstants.TIMELEFTMEDIUM);
		} else {
			// hard
			CoolDown.getSharedInstance().delay = 300;
			tank.setTotalWarhead(UIConstants.TOTALWARHEADHARD);
			setTimeLeft(UIConstants.TIMELEFTHARD);
		}
	}

	/**
	 * For each column it parses that character and shows only the matching digit Text. For "027",
	 * column 0 shows 0, column 1 shows 2 and column 2 shows 7. Every character must be a decimal
	 * digit, and the text must be no longer than when the grid was built.
	 */
	private void changeWarhead() {
		int digitCount = tank.getWarheadDisplayText().length();
		for (int index = 0; index < digitCount; index++) {
			int digit = Integer.parseInt(String.valueOf(tank
					.getWarheadDisplayText().charAt(index)));
			for (int jIndex = 0; jIndex < 10; jIndex++) {
				if (jIndex == digit) {
					mLeftWarheadText[index][jIndex].setVisible(true);
				} else {
					mLeftWarheadText[index][jIndex].setVisible(false);
				}
			}
		}
	}

	/**
	 * Fills columns from the left using the unpadded score, so 350 uses columns 0 to 2 and leaves
	 * later columns as they were; resetValues hides all columns first for that reason.
	 */
	private void changeScore() {
		int digitCount = showScoreText().length();

		for (int index = 0; index < digitCount; index++) {
			int digit = Integer.parseInt(String
					.valueOf(showScoreText().charAt(index)));

			for (int jIndex = 0; jIndex < 10; jIndex++) {
				if (jIndex == digit) {
					mHighScoreTotalText[index][jIndex].setVisible(true);
				} else {
					mHighScoreTotalText[index][jIndex].setVisible(false);
				}
			}
		}
	}

	/**
	 * This method will clear every bom and warhead at Level
	 */
	public synchronized void clearBomAndWarHead() {
		// Bomer
		for (Bomer b : bomerList) {
			if (b != null) {
				BomerPool.sharedBomerPool().recyclePoolItem(b);
			}
		}
		bomerList.clear();

		for (Warhead b : warheadList) {
			if (b != null) {
				WarheadPool.sharedBulletPool().recyclePoolItem(b);
			}
		}
		warheadList.clear();

		// for UFO
		for (UFOBomer b : bomerUFOList) {
			if (b != null) {
				UFOBomerPool.sharedUFOBomerPool().recyclePoolItem(b);
			}
		}
		bomerUFOList.clear();
	}

	/**
	 * Palette p (0 to 4) plays tiles 7p+2 to 7p+6 once (loop count 0), 75 each; palette 2 gives 16
	 * to 20. Outside 0 to 4 it plays 2 to 6 without setting the first tile.
	 */
	private void setBackgroundDestroyHeli(AnimatedSprite heli) {
		long[] durationFrame = { 75, 75, 75, 75, 75 };
		int[] frame = { 2, 3, 4, 5, 6 };

		switch (getMainGrap()) {
		case 0:
			heli.setCurrentTileIndex(2);
			break;
		case 1:
			heli.setCurrentTileIndex(9);
			frame = new int[] { 9, 10, 11, 12, 13 };
			break;
		case 2:
			heli.setCurrentTileIndex(16);
			frame = new int[] { 16, 17, 18, 19, 20 };
			break;
		case 3:
			heli.setCurrentTileIndex(23);
			frame = new int[] { 23, 24, 25, 26, 27 };
			break;
		case 4:
			heli.setCurrentTileIndex(30);
			frame = new int[] { 30, 31, 32, 33, 34 };
			break;
		default:
			break;
		}

		heli.animate(durationFrame, frame, 0);
	}

	/**
	 * Same scheme as setBackgroundDestroyHeli, except palettes 3 and 4 share tiles 23 to 27.
	 */
	private void setBackgroundDestroyUFOBos(AnimatedSprite bos) {
		long[] durationFrame = { 75, 75, 75, 75, 75 };
		int[] frame = { 2, 3, 4, 5, 6 };

		switch (getMainGrap()) {
		case 0:
			bos.setCurrentTileIndex(2);
			break;
		case 1:
			bos.setCurrentTileIndex(9);
			frame = new int[] { 9, 10, 11, 12, 13 };
			break;
		case 2:
			bos.setCurrentTileIndex(16);
			frame = new int[] { 16, 17, 18, 19, 20 };
			break;
		case 3:
		case 4:
			bos.setCurrentTileIndex(23);
			frame = new int[] { 23, 24, 25, 26, 27 };
			break;
		default:
			break;
		}

		bos.animate(durationFrame, frame, 0);
	}

	/**
	 * Palette p plays tiles 4p to 4p+3 at 50 each, looping forever; palette 3 gives 12 to 15.
	 */
	private void setBackgroundBom(AnimatedSprite bom) {
		long[] durationFrame = { 50, 50, 50, 50 };
		int[] frame = { 0, 1, 2, 3 };

		switch (getMainGrap()) {
		case 1:
			frame = new int[] { 4, 5, 6, 7 };
			break;
		case 2:
			frame = new int[] { 8, 9, 10, 11 };
			break;
		case 3:
			frame = new int[] { 12, 13, 14, 15 };
			break;
		case 4:
			frame = new int[] { 16, 17, 18, 19 };
			break;
		default:
			break;
		}

		bom.animate(durationFrame, frame, -1);
	}

	/**
	 * Loops a two-tile pair: 7p and 7p+1 for palettes 0 to 2, and tiles 21 and 22 for palettes 3
	 * and 4.
	 */
	private void setBackgroundUFO() {

		switch (mainGrap) {
		case 0:
			ufoBos.uFOSprite.animate(new long[] { 100, 100 }, 0, 1, true);
			break;
		case 1:
			ufoBos.uFOSprite.animate(new long[] { 100, 100 }, 7, 8, true);
			break;
		case 2:
			ufoBos.uFOSprite.animate(new long[] { 100, 100 }, 14, 15, true);
			break;
		case 3:
		case 4:
			ufoBos.uFOSprite.animate(new long[] { 100, 100 }, 21, 22, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Palette p loops tiles 4p to 4p+3 for p up to 2; palettes 3 and 4 both use 12 to 15. Other
	 * values leave the animation unchanged.
	 */
	private void setBackgroundBomUFO(AnimatedSprite ufoBomer) {

		switch (mainGrap) {
		case 0:
			long[] durationFrame = { 50, 50, 50, 50 };
			int[] frame = { 0, 1, 2, 3 };
			ufoBomer.animate(durationFrame, frame, -1);
			break;
		case 1:
			ufoBomer
					.animate(new long[] { 50, 50, 50, 50 }, new int[] { 4, 5,
							6, 7 }, -1);
			break;
		case 2:
			ufoBomer.animate(new long[] { 50, 50, 50, 50 }, new int[] { 8, 9,
					10, 11 }, -1);
			break;
		case 3:
		case 4:
			ufoBomer.animate(new long[] { 50, 50, 50, 50 }, new int[] { 12,
					13, 14, 15 }, -1);
			break;
		default:
			break;
		}
	}

	/**
	 * This method will reset the game to start a new game
	 */
	public void resetMenuMain() {
		checkRestart = true;

		totalHelicopter = 14;
		highScore = 0;
		lifesBonus = 0;

		setTotalHit(2);

		setLifeTank(3);

		// Removes the countdown, game loop and bomb timer that resetValues registered.
		clearUpdateHandlers();

		clearBomAndWarHead();

		HelicopterLayer.getSharedInstance().onDetached();

		setWarHeadTimeLeft();
		mLeftLife.setText("" + getLifeTank());

	}

	/**
	 * Prepares one level in a fixed order: visuals, removal of old handlers and projectiles, boss,
	 * helicopters, music, HUD, then fresh handlers. It runs from the constructor and after each
	 * result or restart.
	 */
	public synchronized void resetValues() {

		// Random background

		if (!checkRestart || getLevelGame() > 1) {
			mainGrap = new Random().nextInt(5);
			randMap = ran.getNextIntNoRepeat(true);
		}

		if (checkRestart) {

			setLevelGame(1);
		}

		switch (randMap) {
		case 0:
			treeMap02.setVisible(false);
			grass_forest04.setVisible(false);
			setBackground(autoParallaxBackground1);
			break;
		case 1:
			setBackground(autoParallaxBackground2);
			treeMap02.setVisible(true);
			grass_forest04.setVisible(false);
			break;
		case 2:
			treeMap02.setVisible(false);
			grass_forest04.setVisible(false);
			setBackground(autoParallaxBackground3);
			break;
		case 3:
			treeMap02.setVisible(false);
			grass_forest04.setVisible(true);
			setBackground(autoParallaxBackground4);
			break;
		default:
			break;
		}

		// Clears the scene's own handlers before new ones are registered below, so the previous
		// level's countdown, game loop and bomb timer do not run twice.
		clearEntityModifiers();
		clearUpdateHandlers();

		clearBomAndWarHead();

		// Boss levels are the even ones. Its health is level / 2 + 9 with integer division, so
		// level 2 gives 10 and level 6 gives 12.
		if (getLevelGame() % 2 == 0) {
			ufoBos.uFOSprite.setVisible(true);
			ufoBos.restart();
			ufoBos.setUFOHead(getLevelGame() / 2 + 9);
			setBackgroundUFO();

		} else {
			ufoBos.uFOSprite.setVisible(false);
		}

		// A new layer is attached on every level, built from the current helicopter count and
		// hits.
		attachChild(new HelicopterLayer(totalHelicopter, getTotalHit()));
		this.setOnSceneTouchListener(this);

		if (pActivity.ismUseBackgroundMusic()) {

			// Rewinds, resumes and pauses every track, which leaves all tracks paused at the
			// start; then one random track plays from position 1.
			for (int index = 0, length = pActivity.soundMainGame.length; index < length; index++) {
				pActivity.soundMainGame[index].seekTo(0);
				pActivity.soundMainGame[index].resume();
				pActivity.soundMainGame[index].pause();
			}

			Random rand = new Random();
			int ranMusic = rand.nextInt(pActivity.soundMainGame.length);

			pActivity.soundMainGame[ranMusic].seekTo(1);
			pActivity.soundMainGame[ranMusic].resume();
		}

		// Hides every score digit; changeScore below shows only the columns the current score
		// needs.
		int digitCount = getHighScoreDisplayText().length();
		for (int index = 0; index < digitCount; index++) {
			for (int jIndex = 0; jIndex < 10; jIndex++) {
				mHighScoreTotalText[index][jIndex].setVisible(false);
			}
		}

		timeRunning = true;
		missCount = 0;
		warHeadCount = 0;

		// TANK
		tank.sprite.setVisible(true);
		tank.restart();

		HelicopterLayer.purgeAndRestart();
		// Removes the result or game-over child scene left by the previous level.
		clearChildScene();

		changeWarhead();
		changeScore();

		// clearUpdateHandlers already removed the countdown. The sequence then is: update the
		// label, reset, set the seconds and register it again.
		unregisterUpdateHandler(mTimerCountDown);

		mNextLevel.setText("" + getLevelGame());
		mTimeLeftText.setText(Integer.toString(getTimeLeft()));
		mTimerCountDown.reset();
		mTimerCountDown.setTimeSeconds(getTimeLeft());

		registerUpdateHandler(mTimerCountDown);

		// A new game-loop handler each level; the old one went with clearUpdateHandlers.
		registerUpdateHandler(new GameLoopUpdateHandler());

		// Randome bom
		unregisterUpdateHandler(timeRandomBom);

		// Repeats every 5 seconds until the handlers are cleared.
		timeRandomBom = new TimerHandler(5.0f, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {

						randomBome();

					}
				});

		registerUpdateHandler(timeRandomBom);
		checkRestart = false;
	}

	public void moveTank() {
		tank.moveTank(accelerometerSpeedX);
	}

	/**
	 * point1, point2 and point3 are the easy, medium and hard amounts. With bBonus the amount
	 * becomes endTime / timeLeft × point × 10, 20 or 30; medium with 30 of 60 seconds left and
	 * point2 = 100 gives 0.5 × 2000 = 1000. The float cast keeps the ratio from truncating to 0.
	 */
	private void calPoint(int point1, int point2, int point3, boolean bBonus) {
		if (bBonus) {

			float bonus = (float) getEndTime() / getTimeLeft();

			if (pActivity.getmDifficulty().getValue() == 0) // easy
			{
				bonus *= point1 * 10;
			} else if (pActivity.getmDifficulty().getValue() == 1) {
				// mid
				bonus *= point2 * 20;
			} else {
				// hard
				bonus *= point3 * 30;
			}
			highScore += (int) bonus;

		} else {
			if (pActivity.getmDifficulty().getValue() == 0) // easy
			{
				highScore += point1;
			} else if (pActivity.getmDifficulty().getValue() == 1) {
				// mid
				highScore += point2;
			} else {
				// hard
				highScore += point3;
			}
		}

		// One bonus life for every 10000 points
		int lifes = highScore / 10000;

		// At most one life is granted per call. A jump from 9900 to 20100 gives lifes = 2 but
		// raises lifesBonus only to 1; the second life comes on the next scoring call.
		if (lifes > lifesBonus && highScore != 0) {
			lifeTank++;

			if (lifeTank >= 0)
				mLeftLife.setText("" + lifeTank);

			lifesBonus++;

		}

		changeScore();
	}

	/**
	 * No touch action is checked, so any event that passes the CoolDown gate fires. It returns
	 * true even when no warhead is left.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		if (!CoolDown.getSharedInstance().checkValidity()) {
			return false;
		}

		// Locks the scene so shooting does not interleave with clearBomAndWarHead or resetValues.
		synchronized (this) {
			if (tank.getWarheadLeft() > 0) {

				if (pActivity.ismUseSoundMusic()) {
					pActivity.mExplosionSound.play();
				}
				tank.shoot();
				changeWarhead();

			}
		}

		return true;
	}

	/**
	 * List cleanup and child removal are queued to the update thread, but the static instance
	 * fields of the tank, pools and boss are cleared at once on the calling thread. The countdown
	 * is then cancelled and dropped.
	 */
	public synchronized void detach() {
		pActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				Log.d("GameScene", "GameScene onDetached()");

				clearUpdateHandlers();

				// Bomer
				for (Bomer b : bomerList) {
					if (b != null) {
						BomerPool.sharedBomerPool().recyclePoolItem(b);
					}
				}
				bomerList.clear();

				for (UFOBomer b : bomerUFOList) {
					if (b != null) {
						UFOBomerPool.sharedUFOBomerPool().recyclePoolItem(b);
					}
				}
				bomerUFOList.clear();

				for (Warhead b : warheadList) {
					if (b != null) {
						WarheadPool.sharedBulletPool().recyclePoolItem(b);
					}
				}
				warheadList.clear();

				detachChildren();
			}
		});

		Tank.instance = null;
		BomerPool.instance = null;
		UFOBomerPool.instance = null;
		HelicopterPool.instance = null;
		WarheadPool.instance = null;

		UFOBos.instance = null;

		unregisterUpdateHandler(mTimerCountDown);
		if (mTimerCountDown != null) {
			mTimerCountDown.cancel();
			mTimerCountDown = null;
		}

	}

	/**
	 * This method will Create a random number of bom from UFO
	 */
	private void randomBomeUFO() {

		if (ufoBos.uFOSprite.isVisible()) {
			int ufoBom = 1;
			int index = 0;
			float x = 0, postX = 0;
			UFOBomer ufoBomers;
			Random ranUFOBom;
			MoveYModifier mod;

			ranUFOBom = new Random();
			if (getLevelGame() <= 4) {
				ufoBom = ranUFOBom.nextInt(15);
			} else if ((getLevelGame() > 4) && (getLevelGame() <= 7)) {
				ufoBom = ranUFOBom.nextInt(18);
			} else {

				ufoBom = ranUFOBom.nextInt(20);
			}

			if (ufoBom == 0) {
				ufoBom = 1;
			}

			// Bomb i starts 35·i px right of the boss centre minus 50 and falls for 1.5 + 0.25·i s
			// to below the bottom edge; the third bomb (i = 2) starts 70 px right and takes 2.0 s.
			for (; index < ufoBom; index++) {
				ufoBomers = UFOBomerPool.sharedUFOBomerPool().obtainPoolItem();

				ufoBomers.ufoBome.setPosition(
						ufoBos.uFOSprite.getX() + ufoBos.uFOSprite.getWidth()
								/ 2 - 50 + postX, ufoBos.uFOSprite.getY());
				mod = new MoveYModifier(1.5f + x, ufoBomers.ufoBome.getY(), // fromY
						UIConstants.CAMERA_HEIGHT + ufoBomers.ufoBome.getHeight(), // toY
						EaseLinear.getInstance());

				ufoBomers.ufoBome.setVisible(true);
				// Pooled sprites may still be attached from earlier use, and attachChild needs an
				// entity without a parent.
				ufoBomers.ufoBome.detachSelf();
				setBackgroundBomUFO(ufoBomers.ufoBome);
				attachChild(ufoBomers.ufoBome);

				bomerUFOList.add(ufoBomers);
				ufoBomers.ufoBome.registerEntityModifier(mod);

				x = x + 0.25f;
				postX = postX + 35;
			}
		}
	}

	/**
	 * This method will Create a random number of bom from HeliLayer
	 */
	private void randomBome() {

		if (getLevelGame() % 2 == 0) {
			randomBomeUFO();
		}

		if (!HelicopterLayer.isEmpty()) {

			pActivity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					MoveModifier moveMod;
					Bomer bomer;
					int r, size;
					Random rand;
					Iterator<Helicopter> heli;
					int t;

					t = 0;
					size = HelicopterLayer.getSharedInstance().getHelicopters()
							.size();

					// The last helicopter may have gone since randomBome checked the layer.
					if (size == 0) {
						return;
					}
					rand = new Random();
					// r is in [0, size). The loop below walks to the r-th helicopter in iteration
					// order.
					r = rand.nextInt(size);
					heli = HelicopterLayer.getIterator();
					float duration = 2.5f;

					// Fall time is 2.5 s for levels 1 to 3, 2.25 s for levels 4 to 6 and 2.0 s
					// from level 7.
					if (getLevelGame() > 3 && getLevelGame() <= 6) {
						duration = 2.25f;
					}
					if (getLevelGame() > 6) {
						duration = 2.0f;
					}

					while (heli.hasNext()) {
						Helicopter he = heli.next();

						if (r == t) {

							float[] local = he.sprite.convertLocalToSceneCoordinates(
									he.sprite.getSkewX(),
									he.sprite.getSkewY());

							// The start is converted to scene coordinates because the bomb is
							// attached to the scene itself, not to the helicopter's parent.
							float fromX = local[0];
							// Aimed at the tank's centre at drop time; the bomb does not follow
							// the tank afterwards.
							float toX = tank.sprite.getX()
									+ tank.sprite.getWidth() / 2;

							float fromY = local[1];
							// This simplifies to CAMERA_HEIGHT + 58, 58 px below the bottom edge
							// whatever the tank's y, so every bomb passes the edge and gets
							// recycled by cleaner.
							float toY = tank.sprite.getY() + (UIConstants.CAMERA_HEIGHT - tank.sprite.getY()) + 58;

							bomer = BomerPool.sharedBomerPool()
									.obtainPoolItem();

							bomer.bome.setVisible(true);

							setBackgroundBom(bomer.bome);

							attachChild(bomer.bome);
							bomerList.add(bomer);

							moveMod = new MoveModifier(duration, fromX, toX, fromY, toY, EaseLinear.getInstance());
							bomer.bome.registerEntityModifier(moveMod);
							break;

						}
						t++;
					}

				}
			});
		}
	}

	/**
	 * Very important method for checking and cleaning sprites
	 */
	public void cleaner() {

		synchronized (this) {
			// Checking on out of scene for ufoBome
			pActivity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					// out of scene
					Iterator<UFOBomer> boms = bomerUFOList.iterator();
					bombs: while (boms.hasNext()) {
						UFOBomer b = boms.next();

						Iterator<Warhead> war = warheadList.iterator();
						while (war.hasNext()) {
							Warhead warhead = war.next();

							if (b.ufoBome.collidesWith(warhead.sprite)) {

								UFOBomerPool.sharedUFOBomerPool()
										.recyclePoolItem(b);
								boms.remove();

								WarheadPool.sharedBulletPool().recyclePoolItem(
										warhead);
								war.remove();
								// The bomb is back in the pool: skip the other checks for it.
								continue bombs;
							}
						}

						if (b.ufoBome.getY() >= UIConstants.CAMERA_HEIGHT) {
							UFOBomerPool.sharedUFOBomerPool().recyclePoolItem(
									b);
							boms.remove();

						} else if (b.ufoBome.collidesWith(tank.sprite)) {
							// checking Hitting on Tank

							if (pActivity.ismUseSoundMusic()) {
								pActivity.mClingSound.play();
							}

							lifeTank--;

							// Keeps the label from showing negative numbers.
							if (lifeTank >= 0)
								mLeftLife.setText("" + lifeTank);

							if (lifeTank <= 0) {
								tank.sprite.setVisible(false);
								setChildScene(new GameOverScene(mCamera));

								clearUpdateHandlers();
							}
							UFOBomerPool.sharedUFOBomerPool().recyclePoolItem(
									b);
							boms.remove();
							// Ends the whole pass after one tank hit, so the remaining UFO bombs
							// are checked on the next run.
							return; // we got the tank just exit
						}
					}
				}
			});

			pActivity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					// Checking for UFO Head
					if (ufoBos.uFOSprite.isVisible()) {
						Iterator<Warhead> war = warheadList.iterator();
						while (war.hasNext()) {
							Warhead b = war.next();
							if (ufoBos.uFOSprite.collidesWith(b.sprite)) {
								// Collided
								ufoBos.setUFOHead(ufoBos.getUFOHead() - 1);

								if (pActivity.ismUseSoundMusic()) {
									pActivity.mClingSound.play();
								}
								if (ufoBos.getUFOHead() <= 0) {
									// The UFO Bos Dead
									createExplosionUFOBos(ufoBos.uFOSprite
											.getX(), ufoBos.uFOSprite.getY(),
											ufoBos.uFOSprite.getParent(),
											pActivity);

									ufoBos.uFOSprite.setVisible(false);

									calPoint(1000, 1500, 2000, false);
								}

								WarheadPool.sharedBulletPool()
										.recyclePoolItem(b);
								war.remove();

							}
						}
					}
				}
			});

			// Checking out of scene
			pActivity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					// Third pass, over helicopter bombs. Bombs past the bottom edge are recycled
					// first, so they skip the collision checks.
					Iterator<Bomer> bl = bomerList.iterator();
					while (bl.hasNext()) {
						Bomer b = bl.next();

						if (b != null) {
							if (b.bome.getY() >= UIConstants.CAMERA_HEIGHT) {

								BomerPool.sharedBomerPool().recyclePoolItem(b);
								bl.remove();
								continue;
							}
							// Checking for Warhead collision with Bom
							Iterator<Warhead> war = warheadList.iterator();

							while (war.hasNext()) {
								Warhead warhead = war.next();

								// The isVisible guard stops a bomb hidden by an earlier warhead in
								// this loop from matching a second warhead or the tank.
								if (b.bome.collidesWith(warhead.sprite)
										&& b.bome.isVisible()) {

									WarheadPool.sharedBulletPool()
											.recyclePoolItem(warhead);
									war.remove();

									b.bome.setVisible(false);

									try {
										BomerPool.sharedBomerPool()
												.recyclePoolItem(b);
										bl.remove();

									} catch (Exception e) {

									}

								}
							}

							// Checking for Tank
							if (b.bome.collidesWith(tank.sprite)
									&& b.bome.isVisible()) {

								if (pActivity.ismUseSoundMusic()) {
									pActivity.mClingSound.play();
								}
								b.bome.setVisible(false);
								try {
									BomerPool.sharedBomerPool().recyclePoolItem(
											b);
									bl.remove();

								} catch (Exception e) {

								}
								// A life is lost after the bomb is recycled. The return ends the
								// pass, so the remaining bombs are handled on the next run.
								lifeTank--;
								if (lifeTank >= 0)
									mLeftLife.setText("" + lifeTank);

								if (lifeTank <= 0) {
									tank.sprite.setVisible(false);
									setChildScene(new GameOverScene(mCamera));

									clearUpdateHandlers();
								}
								return;
							}
						}
					}
				}
			});

			// Checking when all the enemies are shot down without flying out of
			// the screen.
			if (HelicopterLayer.isEmpty() && !ufoBos.uFOSprite.isVisible()) {
				// Detach Bom - UFO Bom & Warhead
				if (pActivity.ismUseBackgroundMusic()) {
					for (int index = 0, length = pActivity.soundMainGame.length; index < length; index++) {
						pActivity.soundMainGame[index].pause();
					}
				}

				pActivity.runOnUpdateThread(new Runnable() {
					public void run() {

						Iterator<Bomer> bl = bomerList.iterator();
						while (bl.hasNext()) {
							Bomer b = bl.next();
							b.bome.setVisible(false);

						}

						Iterator<UFOBomer> boms = bomerUFOList.iterator();
						while (boms.hasNext()) {
							UFOBomer b = boms.next();
							b.ufoBome.setVisible(false);

						}

						Log.v("ResultGameScene", "GameScene Cleaner() cleared");

						// Bonus at easy is endTime / timeLeft × 1000, at medium × 2000 and at hard
						// × 3000.
						calPoint(100, 100, 100, true);
						setChildScene(new ResultGameScene(mCamera));
						clearUpdateHandlers();
						levelGame++;
					}
				});
			}

			// Checking for time == 0 or no warheads left

			if (!timeRunning
					|| (tank.getWarheadLeft() <= 0 && !HelicopterLayer.isEmpty() && warheadList.size() == 0)) {
				if (pActivity.ismUseBackgroundMusic()) {
					for (int index = 0, length = pActivity.soundMainGame.length; index < length; index++) {
						pActivity.soundMainGame[index].pause();
					}
				}

				pActivity.runOnUpdateThread(new Runnable() {
					public void run() {
						Log.v("GameOverScene", "GameScene Cleaner() cleared");
						setChildScene(new GameOverScene(mCamera));
						clearUpdateHandlers();
					}
				});
			}

			// Checking Warhead out of scene
			pActivity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {

					Iterator<Helicopter> eIt = HelicopterLayer.getIterator();
					while (eIt.hasNext()) {
						Helicopter e = eIt.next();

						Iterator<Warhead> war = warheadList.iterator();
						while (war.hasNext()) {
							Warhead b = war.next();
							if (b.sprite.getY() <= -b.sprite.getHeight()) {
								// Checking warhead out of range

								WarheadPool.sharedBulletPool()
										.recyclePoolItem(b);
								war.remove();
								missCount++;
							} else if (b.sprite.collidesWith(e.sprite)) {
								// Checking Hitting on Helicopter
								if (pActivity.ismUseSoundMusic()) {
									pActivity.mClingSound.play();
								}

								calPoint(100, 150, 200, false);

								// gotHit returning false means the helicopter is destroyed: it
								// explodes and goes back to HelicopterPool.
								if (!e.gotHit()) {
									// The helicopter Dead
									createExplosionHeli(e.sprite.getX(),
											e.sprite.getY(), e.sprite
													.getParent(), pActivity);

									HelicopterPool.sharedHelicopterPool()
											.recyclePoolItem(e);
									eIt.remove();
								}

								WarheadPool.sharedBulletPool()
										.recyclePoolItem(b);
								war.remove();
								// The warhead is already recycled, so checking moves on to the
								// next helicopter.
								break; // won't check this warhead anymore
							}
						}
					}
				}
			});

		} // synchronized end
	}

	/**
	 * Create Explosion
	 */
	private void createExplosionHeli(float posX, float posY, IEntity target,
			BaseGameActivity activity) {
		int mNumPart = 1;
		int mTimePart = 2;

		PointParticleEmitter particleEmitter = new PointParticleEmitter(posX, posY);

		IEntityFactory<AnimatedSprite> recFact = new IEntityFactory<AnimatedSprite>() {
			public AnimatedSprite create(float pX, float pY) {
				AnimatedSprite rect = new AnimatedSprite(posX, posY,
						pActivity.mHelicopterTextureRegion, activity
								.getVertexBufferObjectManager());
				setBackgroundDestroyHeli(rect);

				return rect;
			}
		};

		final ParticleSystem<AnimatedSprite> particleSystem = new ParticleSystem<AnimatedSprite>(
				recFact, particleEmitter, 2500, 2500, mNumPart);
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<AnimatedSprite>(
				-10, 10, 200, 400));

		particleSystem
				.addParticleModifier(new AlphaParticleModifier<AnimatedSprite>(
						0, 0.6f * mTimePart, 1, 0, EaseLinear.getInstance()) {

					private boolean played;

					@Override
					public void onUpdateParticle(
							Particle<AnimatedSprite> pParticle) {
						// The sound plays once, when the piece is older than 0.6 s.
						if (pParticle.getLifeTime() > 0.6f && !played) {
							played = true;
							if (pActivity.ismUseSoundMusic()) {
								pActivity.soundHelicopterDestroy.play();
							}
						}
						super.onUpdateParticle(pParticle);
					}
				});

		// Attached to the destroyed helicopter's parent so the position is read in that entity's
		// space. After mTimePart (2 s) the timer detaches the system, re-sorts children and
		// unregisters itself.
		target.attachChild(particleSystem);
		target.registerUpdateHandler(new TimerHandler(mTimePart,
				new ITimerCallback() {
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						particleSystem.detachSelf();
						target.sortChildren();
						target.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	/**
	 * Same one-particle explosion as createExplosionHeli, built from the UFO texture with the boss
	 * palette frames from setBackgroundDestroyUFOBos.
	 */
	private void createExplosionUFOBos(float posX, float posY, IEntity target,
			BaseGameActivity activity) {
		int mNumPart = 1;
		int mTimePart = 2;

		PointParticleEmitter particleEmitter = new PointParticleEmitter(posX, posY);

		IEntityFactory<AnimatedSprite> recFact = new IEntityFactory<AnimatedSprite>() {
			public AnimatedSprite create(float pX, float pY) {
				AnimatedSprite rect = new AnimatedSprite(posX, posY,
						pActivity.mTiledTextureRegionUFO, activity
								.getVertexBufferObjectManager());

				setBackgroundDestroyUFOBos(rect);

				return rect;
			}
		};

		final ParticleSystem<AnimatedSprite> particleSystem = new ParticleSystem<AnimatedSprite>(
				recFact, particleEmitter, 2500, 2500, mNumPart);
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<AnimatedSprite>(
				-10, 10, 200, 400));

		particleSystem
				.addParticleModifier(new AlphaParticleModifier<AnimatedSprite>(
						0, 0.6f * mTimePart, 1, 0, EaseLinear.getInstance()) {

					private boolean played;

					@Override
					public void onUpdateParticle(
							Particle<AnimatedSprite> pParticle) {
						// The sound plays once, when the piece is older than 0.6 s.
						if (pParticle.getLifeTime() > 0.6f && !played) {
							played = true;

							if (pActivity.ismUseSoundMusic()) {
								pActivity.soundHelicopterDestroy.play();
							}
						}
						super.onUpdateParticle(pParticle);
					}
				});

		// The target is the boss sprite's parent; its 2-second timer detaches the system and
		// unregisters itself.
		target.attachChild(particleSystem);
		target.registerUpdateHandler(new TimerHandler(mTimePart,
				new ITimerCallback() {
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						particleSystem.detachSelf();
						target.sortChildren();
						target.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
}

/*
 * Robolectric tests that drive the game through the Play helpers (start, tap, touch, key, tilt,
 * pass) and check its rules: the countdown timer, the difficulty mapping, the no-repeat random
 * picker, highscore order, tank bounds, the overlays for game over and results, level settings,
 * scoring and the pause and restart flows. Most tests start the activity, reach a MainGameScene
 * and then set or read its state directly. Private methods with no public path in are called
 * through reflection. Each test starts its own activity after Play.reset(). The fixed 960 by 640
 * landscape qualifier gives the screen width behind the tank's right limit of 960 - 64.
 */
package com.evvimex.shootdown.helicopter;

import static com.evvimex.shootdown.helicopter.Play.key;
import static com.evvimex.shootdown.helicopter.Play.newGame;
import static com.evvimex.shootdown.helicopter.Play.pass;
import static com.evvimex.shootdown.helicopter.Play.tap;
import static com.evvimex.shootdown.helicopter.Play.text;
import static com.evvimex.shootdown.helicopter.Play.tilt;
import static com.evvimex.shootdown.helicopter.Play.touch;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.database.Cursor;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.evvimex.shootdown.helicopter.BaseActivity.Difficulty;
import com.evvimex.shootdown.helicopter.hightscore.HighscoreManager;
import com.evvimex.shootdown.helicopter.screen.GameOverScene;
import com.evvimex.shootdown.helicopter.screen.MainGameScene;
import com.evvimex.shootdown.helicopter.screen.ResultGameScene;
import com.evvimex.shootdown.helicopter.screen.StartGameScene;
import com.evvimex.shootdown.helicopter.times.CoolDown;
import com.evvimex.shootdown.helicopter.times.TimerCountDown;
import com.evvimex.shootdown.helicopter.times.iCountDownListener;
import com.evvimex.shootdown.helicopter.util.ConfigUtil;
import com.evvimex.shootdown.helicopter.util.RanDomNoRepeat;
import com.evvimex.shootdown.helicopter.util.SensorListener;
import com.evvimex.shootdown.helicopter.view.Bomer;
import com.evvimex.shootdown.helicopter.view.Helicopter;
import com.evvimex.shootdown.helicopter.view.HelicopterLayer;
import com.evvimex.shootdown.helicopter.view.UFOBomerPool;
import com.evvimex.shootdown.helicopter.view.UFOBos;
import com.evvimex.shootdown.helicopter.view.Warhead;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The rules, branches and error paths the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class RulesTest {
	/**
	 * The activity under test. It is set by launchGame() or Play.start() and read by game(),
	 * difficulty() and tile().
	 */
	private BaseActivity a;

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so no test depends on the Play state left by another.
		Play.reset();
	}

	private MainGameScene launchGame() throws Exception {
		// Tests that must stay on the start menu call Play.start() themselves instead of this
		// method.
		a = Play.start().get();
		return newGame();
	}

	private MainGameScene game() {
		// Only meaningful after Start has been tapped; on any other scene the cast throws.
		return (MainGameScene) a.mCurrentScene;
	}

	/** From the start menu: chooses difficulty d in the options and leaves them with back. */
	private void difficulty(int d) throws Exception {
		tap("Options");
		// The difficulty buttons sit 125 px apart from x=450 on the row at y=412, so d = 0, 1, 2
		// touches x = 450, 575, 700.
		touch(a, 450 + 125 * d, 412, 0);
		key(a, KeyEvent.KEYCODE_BACK);
		// Checked here so that a choice that was not stored fails at once, not later as a wrong
		// level setting.
		assertEquals(d, a.getmDifficulty().getValue());
	}

	@Test
	public void timerCountDownTicksEachIntervalAndEndsHalfASecondLate() {
		final List<String> calls = new ArrayList<String>();
		TimerCountDown t = new TimerCountDown(1, new iCountDownListener() {
			@Override
			public void onCountDownEnded(TimerCountDown timer) {
				calls.add("end");
			}

			@Override
			public void onIntervalElapsed(int timeRemaining, TimerCountDown timer) {
				calls.add("" + timeRemaining);
			}
		});
		t.setTimeSeconds(3);
		// Sixteen quarter-second updates make 4 s against a 3 s timer with a 1 s interval.
		for (int i = 0; i < 16; i++) {
			t.onUpdate(0.25f);
		}
		// Fixes both the order of the ticks and that the end is reported twice within those 4 s.
		assertEquals(Arrays.asList("2", "1", "0", "0", "end", "end"), calls);
		t.cancel();
		// After cancel() even a 5 s update must add no call.
		t.onUpdate(5);
		assertEquals(6, calls.size());
		t.reset();
		// After reset() the timer starts again at 3 s: five quarter steps (1.25 s) must give
		// exactly one tick, with 2 remaining.
		for (int i = 0; i < 5; i++) {
			t.onUpdate(0.25f);
		}
		assertEquals("2", calls.get(6));
		assertEquals(7, calls.size());
	}

	@Test
	public void numberToDifficulty() {
		assertEquals(Difficulty.EASY, Difficulty.numberToDifficulty(0));
		assertEquals(Difficulty.MEDIUM, Difficulty.numberToDifficulty(1));
		assertEquals(Difficulty.HARD, Difficulty.numberToDifficulty(2));
		// Values outside 0..2, both above and below, fall back to DEFAULT, whose value is 0.
		assertEquals(Difficulty.DEFAULT, Difficulty.numberToDifficulty(3));
		assertEquals(Difficulty.DEFAULT, Difficulty.numberToDifficulty(-1));
		assertEquals(0, Difficulty.DEFAULT.getValue());
		assertEquals(2, Difficulty.HARD.getValue());
	}

	@Test
	public void ranDomNoRepeatGivesEachNumberOnceARound() {
		RanDomNoRepeat r = new RanDomNoRepeat();
		// One round draws from 0..3.
		r.setLenghNoRepeat(4);
		Set<Integer> all = new HashSet<Integer>(Arrays.asList(0, 1, 2, 3));
		Set<Integer> got = new HashSet<Integer>();
		for (int i = 0; i < 4; i++) {
			got.add(r.getNextIntNoRepeat(false));
		}
		assertEquals(all, got);
		// Once all four have been drawn, a draw without a reset gives -1 instead of a repeat.
		assertEquals(-1, r.getNextIntNoRepeat(false));
		got.clear();
		// Passing true starts a new round, so this draw and the next three cover 0..3 once each
		// again.
		got.add(r.getNextIntNoRepeat(true));
		for (int i = 0; i < 3; i++) {
			got.add(r.getNextIntNoRepeat(false));
		}
		assertEquals(all, got);
		r.clearTmp();
		// Only the range is checked after clearTmp(), because the order is random.
		assertTrue(all.contains(r.getNextIntNoRepeat(false)));
	}

	@Test
	public void highscoresBestFirstTiesInSaveOrderFiveAtMost() {
		HighscoreManager m = new HighscoreManager(RuntimeEnvironment.getApplication());
		String[] names = { "A", "B", "C", "D", "E", "F" };
		// The scores give a tie at 500 (A before C), and the sixth score (D, 100) is the lowest.
		int[] scores = { 500, 900, 500, 100, 700, 300 };
		for (int i = 0; i < names.length; i++) {
			m.createTimeAttackEntry(names[i], 1, 2, scores[i]);
		}
		m.ensureNameExistsInDB("B");
		Cursor c = m.getTimeAttackOrdered();
		String got = "";
		while (c.moveToNext()) {
			// Column 0 holds the name and column 1 the score.
			got += c.getString(0) + c.getLong(1) + " ";
		}
		c.close();
		// Best first, ties in save order (A before C), at most five rows, so D100 drops out.
		assertEquals("B900 E700 A500 C500 F300 ", got);
		c = m.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM players", null);
		c.moveToFirst();
		// There are six distinct names, so six players: ensureNameExistsInDB("B") on a name
		// already present adds no row.
		assertEquals(6, c.getInt(0));
		c.close();
		m.close();
	}

	@Test
	public void tankStaysOnScreen() throws Exception {
		AnimatedSprite tank = launchGame().getTank().sprite;
		// 448 is (960 - 64) / 2: the 64 px tank centred on the 960 px screen.
		assertEquals(448, tank.getX(), 0);
		tilt(a, 40);
		pass(1, false);
		assertEquals(960 - 64, tank.getX(), 0);
		// A small tilt at the edge must not push the tank past it.
		tilt(a, 2);
		pass(0.2f, false);
		assertEquals(960 - 64, tank.getX(), 0);
		tilt(a, -40);
		pass(1, false);
		assertEquals(0, tank.getX(), 0);
		tilt(a, -2);
		pass(0.2f, false);
		assertEquals(0, tank.getX(), 0);
		tilt(a, 2);
		pass(0.1f, false);
		// A tilt of 2 for 0.1 s moves the tank right from the left edge, but by less than 20 px.
		assertTrue(tank.getX() > 0 && tank.getX() < 20);
	}

	@Test
	public void warheadsRunOutEndsGameOnceLastOneIsGone() throws Exception {
		MainGameScene g = launchGame();
		// One warhead in total, so the first shot empties the stock.
		g.getTank().setTotalWarhead(1);
		// 500 ms clears the 400 ms easy cooldown that levelSettingsByDifficulty checks, so the
		// first touch fires and the second finds nothing left.
		Thread.sleep(500);
		touch(a, 480, 320, 0);
		Thread.sleep(500);
		touch(a, 480, 320, 0);
		assertEquals(0, g.getTank().getWarheadLeft());
		// The single warhead is still flying. The game must wait for it rather than end when the
		// count reaches zero.
		assertEquals(1, g.getWarheadList().size());
		pass(0.3f, false);
		assertNull(g.getChildScene());
		pass(1.4f, false);
		assertTrue(g.getChildScene() instanceof GameOverScene);
	}

	@Test
	public void overlaysIgnoreMenuKeyAndTheirMenuLeadsToStartMenu() throws Exception {
		MainGameScene g = launchGame();
		// Clearing every helicopter wins the level. The test expects the result overlay within 5.2
		// s.
		HelicopterLayer.getSharedInstance().purge();
		pass(5.2f, false);
		// The menu key must not replace a shown overlay with the pause menu.
		key(a, KeyEvent.KEYCODE_MENU);
		assertTrue(g.getChildScene() instanceof ResultGameScene);
		tap("Menu");
		assertTrue(a.mCurrentScene instanceof StartGameScene);
		g = newGame();
		// With no warheads, the test expects game over within 2.7 s.
		g.getTank().setTotalWarhead(0);
		pass(2.7f, false);
		key(a, KeyEvent.KEYCODE_MENU);
		assertTrue(g.getChildScene() instanceof GameOverScene);
		tap("Menu");
		assertTrue(a.mCurrentScene instanceof StartGameScene);
		g = newGame();
		// A new game after either overlay must restore the easy stock of 60 warheads and all 14
		// helicopters.
		assertEquals(60, g.getTank().getWarheadLeft());
		assertEquals(14, HelicopterLayer.getSharedInstance().getHelicopters().size());
		assertNull(g.getChildScene());
	}

	@Test
	public void timeRunningOutEndsGame() throws Exception {
		MainGameScene g = launchGame();
		// 99 lives keep bombs from ending the game first, so only the clock can.
		g.setLifeTank(99);
		pass(77.8f, false);
		assertNull(g.getChildScene());
		pass(0.5f, false);
		assertEquals(0, g.getEndTime());
		// Game over must come a frame after endTime reaches 0, not together with it.
		assertNull(g.getChildScene());
		pass(0.2f, false);
		assertTrue(g.getChildScene() instanceof GameOverScene);
	}

	@Test
	public void levelSettingsByDifficulty() throws Exception {
		// Rows follow difficulty 0..2. The columns are warheads, seconds and cooldown ms on level
		// 1, then the warhead allowance and seconds on level 2.
		int[][] want = { { 60, 80, 400, 74, 94 }, { 55, 70, 350, 64, 84 }, { 50, 60, 300, 54, 74 } };
		a = Play.start().get();
		// Waits 2.1 s of game time before the start menu is tapped, as every start-menu test here
		// does.
		pass(2.1f, false);
		// Going from HARD down to EASY changes the stored choice on each pass, so a choice that
		// was not saved would show.
		for (int d = 2; d >= 0; d--) {
			difficulty(d);
			tap("Start");
			MainGameScene g = game();
			assertEquals(want[d][0], g.getTank().getWarheadLeft());
			assertEquals(want[d][1], g.getTimeLeft());
			assertEquals(want[d][2], CoolDown.getSharedInstance().delay);
			// The hit count is 2 on level 1 and 3 on level 2 for every difficulty.
			assertEquals(2, HelicopterLayer.getSharedInstance().getHit());
			HelicopterLayer.getSharedInstance().purge();
			pass(5.2f, false);
			tap("Next");
			// No warhead was fired, so the level 2 allowance is added to what is left: on easy 74
			// + 60 = 134.
			assertEquals(want[d][3] + want[d][0], g.getTank().getWarheadLeft());
			// Time is replaced, not added: 94 s on easy.
			assertEquals(want[d][4], g.getTimeLeft());
			assertEquals(3, HelicopterLayer.getSharedInstance().getHit());
			// Back must lead to the start menu, because the next pass taps Options there.
			key(a, KeyEvent.KEYCODE_BACK);
		}
	}

	@Test
	public void calPointHitsTimeBonusAndBonusLife() throws Exception {
		Method cal = MainGameScene.class.getDeclaredMethod("calPoint", int.class, int.class, int.class, boolean.class);
		cal.setAccessible(true);
		a = Play.start().get();
		pass(2.1f, false);
		MainGameScene g = null;
		for (int d = 0; d < 3; d++) {
			difficulty(d);
			tap("Start");
			g = game();
			g.setEndTime(40);
			g.setTimeLeft(80);
			// With endTime 40 of timeLeft 80 and the flag set, the expected score is 500 per
			// difficulty step: 500, 1000, 1500 for EASY, MEDIUM, HARD.
			cal.invoke(g, 100, 100, 100, true);
			assertEquals(500 * (d + 1), g.getHighScore());
			// Without the flag, the expected gain is the argument at the difficulty's position:
			// 100, 150 or 200.
			cal.invoke(g, 100, 150, 200, false);
			assertEquals(500 * (d + 1) + 100 + 50 * d, g.getHighScore());
			key(a, KeyEvent.KEYCODE_BACK);
		}
		// The loop left HARD chosen, so each call below adds 200.
		tap("Start");
		g = game();
		// Trace: 9900 + 200 = 10100 gains a life (4). 10300 gains none. Jumping to 29900 + 200 =
		// 30100 gives 5, the next call (30300) gives 6, and 30500 adds nothing.
		int[] scores = { 9900, 0, 29900, 0, 0 }, lives = { 4, 4, 5, 6, 6 };
		for (int i = 0; i < scores.length; i++) {
			if (scores[i] > 0) {
				g.setHighScore(scores[i]);
			}
			cal.invoke(g, 100, 150, 200, false);
			assertEquals(lives[i], g.getLifeTank());
		}
	}

	@Test
	public void restartFromPauseOrGameOverStartsAgainAtLevelOne() throws Exception {
		MainGameScene g = launchGame();
		// Restarts once from the pause menu (i == 0) and once from game over.
		for (int i = 0; i < 2; i++) {
			g.setLevelGame(3);
			g.setHighScore(500);
			g.setLifeTank(1);
			// Moves the tank to the right edge, so a restart that kept its position would fail the
			// centre check.
			tilt(a, 40);
			pass(1, false);
			// Stops the tilt so that, after the restart, only the reset decides where the tank is.
			tilt(a, 0);
			if (i == 0) {
				key(a, KeyEvent.KEYCODE_MENU);
			} else {
				g.getTank().setTotalWarhead(0);
				pass(2.7f, false);
			}
			tap("Restart");
			assertNull(g.getChildScene());
			assertEquals(1, g.getLevelGame());
			assertEquals(0, g.getHighScore());
			assertEquals(3, g.getLifeTank());
			assertEquals(60, g.getTank().getWarheadLeft());
			assertEquals(14, HelicopterLayer.getSharedInstance().getHelicopters().size());
			assertFalse(UFOBos.getSharedInstance().uFOSprite.isVisible());
			// After 1.1 s the tank must be back at centre 448, and the clock must show 79 of the
			// easy 80 s.
			pass(1.1f, false);
			assertEquals(448, g.getTank().sprite.getX(), 0);
			assertEquals(79, g.getEndTime());
		}
	}

	@Test
	public void backClosesPauseMenuAndPlayGoesOn() throws Exception {
		MainGameScene g = launchGame();
		// Opens the pause menu. Back must close it and keep the same scene rather than leave the
		// game.
		key(a, KeyEvent.KEYCODE_MENU);
		key(a, KeyEvent.KEYCODE_BACK);
		assertSame(g, a.mCurrentScene);
		assertNull(g.getChildScene());
		int t = g.getEndTime();
		// The clock must be running again: 1.1 s takes off one second.
		pass(1.1f, false);
		assertEquals(t - 1, g.getEndTime());
	}

	@Test
	public void bombShotDownCostsNoLife() throws Exception {
		MainGameScene g = launchGame();
		// Waits up to 5.2 s, in 0.1 s steps, for the first bomb.
		for (int i = 0; i < 52 && g.getBomerList().isEmpty(); i++) {
			pass(0.1f, false);
		}
		pass(0.5f, false);
		Bomer b = g.getBomerList().getFirst();
		// Shooting the bomb must use up the warhead, hide the bomb and take it off the list, with
		// no life lost and no score gained.
		Play.shoot(b.bome);
		assertTrue(g.getBomerList().isEmpty());
		assertTrue(g.getWarheadList().isEmpty());
		assertFalse(b.bome.isVisible());
		pass(3, false);
		assertEquals(3, g.getLifeTank());
		assertEquals(0, g.getHighScore());
	}

	/**
	 * Finds the AnimatedSprite of the current scene at exactly (x, y) and returns its tile index,
	 * or -1 when none is there.
	 */
	private int tile(float x, float y) {
		for (int i = 0; i < a.mCurrentScene.getChildCount(); i++) {
			IEntity e = a.mCurrentScene.getChildByIndex(i);
			if (e instanceof AnimatedSprite && e.getX() == x && e.getY() == y) {
				return ((AnimatedSprite) e).getCurrentTileIndex();
			}
		}
		return -1;
	}

	@Test
	public void optionsShowStoredChoicesAndTogglesTurnBackOn() throws Exception {
		a = Play.start().get();
		// MEDIUM is stored before the menu opens, so the options must show the stored value, not a
		// default.
		ConfigUtil.getInstance(a).setDifficult(1);
		pass(2.1f, false);
		tap("Options");
		// The chosen middle button (x=526) must show tile 0 and the other two tile 1.
		assertEquals(1, tile(400, 390));
		assertEquals(0, tile(526, 390));
		assertEquals(1, tile(650, 390));
		// Touching each toggle twice must turn it off and back on.
		for (int i = 0; i < 2; i++) {
			touch(a, 700, 272, 0);
			touch(a, 700, 340, 0);
		}
		// Touching the MEDIUM button that is already chosen keeps difficulty 1.
		touch(a, 576, 412, 0);
		assertTrue(ConfigUtil.getInstance(a).getBackgroundMusic());
		assertTrue(ConfigUtil.getInstance(a).getSoundMusic());
		assertEquals(1, ConfigUtil.getInstance(a).getDifficult());
		// The toggle is back on, so no "Off" label may remain.
		assertEquals(0, tile(650, 250));
		assertNull(text("Off"));
	}

	@Test
	public void unreliableSensorFirstAsksToQuit() throws Exception {
		launchGame();
		SensorListener l = SensorListener.getSharedInstance();
		// On the same instance, an unreliable report after a good one must not open the dialog.
		l.onAccuracyChanged(null, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		l.onAccuracyChanged(null, SensorManager.SENSOR_STATUS_UNRELIABLE);
		assertNull(ShadowDialog.getLatestDialog());
		// Clearing the singleton gives a listener whose first report is unreliable, which must ask
		// to quit.
		SensorListener.instance = null;
		SensorListener.getSharedInstance().onAccuracyChanged(null, SensorManager.SENSOR_STATUS_UNRELIABLE);
		AlertDialog d = Play.dialog();
		assertTrue(d.isShowing());
		// Confirming must finish the activity.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pass(0, false);
		assertTrue(a.isFinishing());
	}

	@Test
	public void helpTextStartsAgainFromTheBottom() throws Exception {
		a = Play.start().get();
		pass(2.1f, false);
		tap("Help");
		// The help text is found by its string resource.
		Text help = text(a.getString(R.string.intructions_game));
		float y = help.getY();
		// Steps one second at a time, for at most 150 s, until the text jumps back down.
		for (int i = 0; i < 150 && help.getY() <= y; i++) {
			y = help.getY();
			pass(1, false);
		}
		// Before the jump the whole text had scrolled above y = 33, and after it the text starts
		// again between 600 and the 640 px bottom.
		assertTrue(y + help.getHeight() < 33);
		assertTrue(help.getY() > 600 && help.getY() <= 640);
	}

	/** A game on level 2, where the UFO boss flies. */
	private MainGameScene ufoLevel() throws Exception {
		MainGameScene g = launchGame();
		g.setLevelGame(2);
		// Setting the level alone is not enough; resetValues() sets up that level.
		g.resetValues();
		return g;
	}

	/** Waits for a bomb from the UFO and puts it on the tank. */
	private AnimatedSprite ufoBombAtTank(MainGameScene g) throws Exception {
		for (int i = 0; i < 52 && Play.ufoBombs(g).isEmpty(); i++) {
			pass(0.1f, false);
		}
		AnimatedSprite b = Play.ufoBombs(g).get(0), t = g.getTank().sprite;
		// Stops the bomb's movement so that the new position holds.
		b.clearEntityModifiers();
		b.setPosition(t.getX(), t.getY());
		return b;
	}

	@Test
	public void ufoBombOnTankCostsALife() throws Exception {
		MainGameScene g = ufoLevel();
		AnimatedSprite b = ufoBombAtTank(g);
		// One 0.05 s frame is enough for the hit to cost a life (3 to 2) and hide the bomb.
		pass(0.05f, false);
		assertEquals(2, g.getLifeTank());
		assertFalse(b.isVisible());
	}

	@Test
	public void ufoBombHitByTwoWarheadsAtOnceIsRecycledOnce() throws Exception {
		MainGameScene g = ufoLevel();
		AnimatedSprite b = ufoBombAtTank(g);
		// Moves the bomb off the tank, so only warheads can hit it.
		b.setPosition(480, 450);
		for (int i = 0; i < 2; i++) {
			// Each wait exceeds the current cooldown, so both touches fire.
			Thread.sleep(CoolDown.getSharedInstance().delay + 150);
			touch(a, 480, 320, 0);
		}
		// Puts both warheads on the bomb at once.
		for (Warhead w : g.getWarheadList()) {
			w.sprite.clearEntityModifiers();
			w.sprite.setPosition(480, 450);
		}
		pass(0.02f, false);
		assertFalse(b.isVisible());
		// Only one warhead is used up and no life is lost.
		assertEquals(1, g.getWarheadList().size());
		assertEquals(3, g.getLifeTank());
		// Two obtains that gave the same object would show the bomb had gone back to the pool
		// twice.
		assertNotSame(UFOBomerPool.sharedUFOBomerPool().obtainPoolItem(), UFOBomerPool.sharedUFOBomerPool().obtainPoolItem());
	}

	@Test
	public void destroySoundPlaysOnceAHelicopter() throws Exception {
		launchGame();
		final int[] plays = { 0 };
		// Counts the plays in place of the destroy sound.
		a.soundHelicopterDestroy = new Music() {
			@Override
			public void play() {
				plays[0]++;
			}
		};
		Helicopter h = HelicopterLayer.getSharedInstance().getHelicopters().getFirst();
		Play.shoot(h.sprite);
		// A second shot at the same helicopter must not remove it or play the sound again.
		Play.shoot(h.sprite);
		// 14 helicopters minus the one shot leaves 13.
		assertEquals(13, HelicopterLayer.getSharedInstance().getHelicopters().size());
		pass(2.5f, false);
		assertEquals(1, plays[0]);
	}

	@Test
	public void bombTimerAfterLastHelicopterIsGoneDropsNothing() throws Exception {
		MainGameScene g = launchGame();
		Method randomBome = MainGameScene.class.getDeclaredMethod("randomBome");
		randomBome.setAccessible(true);
		// Starts the bomb timer directly, then removes every helicopter before it can fire.
		randomBome.invoke(g);
		HelicopterLayer.getSharedInstance().purge();
		pass(0.1f, false);
		assertTrue(g.getBomerList().isEmpty());
		assertTrue(g.getChildScene() instanceof ResultGameScene);
	}

	@Test
	public void nameDialogCancelKeepsName() throws Exception {
		a = Play.start().get();
		pass(2.1f, false);
		tap("Options");
		// Touching the name field opens the name dialog, whose text is changed and then cancelled.
		touch(a, 639, 485, 0);
		Play.editText().setText("zed");
		// Cancel must keep the stored default name and the label that shows it.
		Play.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		pass(0, false);
		assertEquals("VNC PLAYER", ConfigUtil.getInstance(a).getYourName());
		assertNotNull(text("VNC PLAYER"));
	}
}

/*
 * Plays the game end to end under Robolectric, driving BaseActivity with Play's helpers (simulated
 * frames, touches in camera coordinates, keys, tilts, dialog buttons) and, where a case needs it,
 * setting game state directly. Every test starts with Play.reset and a new launch, so no singleton
 * from an earlier test carries over. Results are read back from the scenes, the visible texts and
 * the high score database.
 */
package com.evvimex.shootdown.helicopter;

import static com.evvimex.shootdown.helicopter.Play.key;
import static com.evvimex.shootdown.helicopter.Play.newGame;
import static com.evvimex.shootdown.helicopter.Play.pass;
import static com.evvimex.shootdown.helicopter.Play.tap;
import static com.evvimex.shootdown.helicopter.Play.text;
import static com.evvimex.shootdown.helicopter.Play.touch;
import static org.junit.Assert.*;

import android.database.Cursor;
import android.view.KeyEvent;

import com.evvimex.shootdown.helicopter.hightscore.HighscoreManager;
import com.evvimex.shootdown.helicopter.screen.*;
import com.evvimex.shootdown.helicopter.util.ConfigUtil;
import com.evvimex.shootdown.helicopter.util.SensorListener;
import com.evvimex.shootdown.helicopter.view.*;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** One test for each job the program offers (shared/NOTES.md), played through BaseActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class GameTest {
	private ActivityController<BaseActivity> c;
	private BaseActivity a;

	@Before
	public void setUp() throws Exception {
		// Comes first so the launch below sees no singletons left from the previous test.
		Play.reset();
		c = Play.start();
		a = c.get();
	}

	private MainGameScene game() {
		return (MainGameScene) a.mCurrentScene;
	}

	/** The warhead count the HUD shows: one visible digit a place at x 170, 202, 234. */
	private String hud() {
		String s = "";
		// Places are read left to right and their digits joined, so 60 warheads give "060" and 57
		// give "057"; a place with no visible text adds nothing.
		for (int x = 170; x <= 234; x += 32) {
			for (int i = 0; i < game().getChildCount(); i++) {
				IEntity e = game().getChildByIndex(i);
				if (e instanceof Text && e.isVisible() && e.getX() == x && e.getY() == 5) {
					s += ((Text) e).getText();
				}
			}
		}
		return s;
	}

	@Test
	public void startShowsSplashThenStartMenu() throws Exception {
		assertTrue(a.mCurrentScene instanceof SplashScene);
		assertEquals("bg_main_record", ((TexturePackerTextureRegion) a.mTextureRegionSplash).getSource());
		assertEquals("btn_option_hover", ((TexturePackerTextureRegion) a.mTextureRegionButton.getTextureRegion(1)).getSource());
		assertNotNull(a.fMenu);
		// After 1.1 s the title sits around the centre: "Helicopter" starts at x 480 and "Shoot
		// Down " ends at 470. At 1.9 s the splash still shows; by 2.2 s the start menu has
		// replaced it.
		pass(1.1f, false);
		assertEquals(480, text("Helicopter").getX(), 0.5f);
		Text t1 = text("Shoot Down ");
		assertEquals(470, t1.getX() + t1.getWidth(), 0.5f);
		pass(0.8f, false);
		assertTrue(a.mCurrentScene instanceof SplashScene);
		pass(0.3f, false);
		assertTrue(a.mCurrentScene instanceof StartGameScene);
		for (String item : new String[] { "Start", "High score", "Options", "Help", "Quit" }) {
			assertNotNull(item, text(item));
		}
		assertEquals(3, a.soundMainGame.length);
		assertNotNull(a.soundHelp);
		assertNotNull(a.mSoundButton);
	}

	@Test
	public void playLevel() throws Exception {
		MainGameScene g = newGame();
		Tank tank = g.getTank();
		HelicopterLayer layer = HelicopterLayer.getSharedInstance();
		assertEquals(14, layer.getHelicopters().size());
		assertEquals("060", hud());
		float x = tank.sprite.getX(), lx = layer.getX(), ly = layer.getY();
		// A tilt of 2 moves the tank right and also shifts the helicopter formation.
		Play.tilt(a, 2);
		pass(0.5f, false);
		assertTrue(tank.sprite.getX() > x);
		assertTrue(lx != layer.getX() || ly != layer.getY());
		// Real-time wait, as Play.shoot also does, so the shot cooldown does not block the first
		// touch.
		Thread.sleep(500);
		touch(a, 480, 320, 0);
		// The second touch comes within the cooldown, so only one warhead is fired: 59 left and
		// one in flight.
		touch(a, 480, 320, 0);
		assertEquals(59, tank.getWarheadLeft());
		assertEquals(1, g.getWarheadList().size());
		assertEquals("059", hud());
		Helicopter h = layer.getHelicopters().getFirst();
		// A helicopter takes two hits: the first gives 100 points and leaves it in the layer, the
		// second gives another 100 and removes it, 14 down to 13.
		Play.shoot(h.sprite);
		assertEquals(100, g.getHighScore());
		assertEquals(14, layer.getHelicopters().size());
		Play.shoot(h.sprite);
		assertEquals(200, g.getHighScore());
		assertEquals(13, layer.getHelicopters().size());
		assertEquals("057", hud());
		int t = g.getEndTime();
		// Each 1.1 s of frames lowers the countdown by exactly one.
		pass(1.1f, false);
		assertEquals(t - 1, g.getEndTime());
		assertEquals(0, g.getBomerList().size());
		for (int i = 0; i < 40 && g.getBomerList().isEmpty(); i++) {
			pass(0.1f, false);
		}
		assertEquals(1, g.getBomerList().size());
		assertTrue(g.getBomerList().getFirst().bome.isVisible());
	}

	@Test
	public void clearLevelThenNext() throws Exception {
		MainGameScene g = newGame();
		HelicopterLayer.getSharedInstance().purge();
		pass(0.1f, false);
		assertTrue(g.getChildScene() instanceof ResultGameScene);
		// Time bonus from the seconds left, out of 80: 60 left gives (int) (60 / 80f * 1000) =
		// 750, and that is the whole score since nothing was shot.
		int bonus = (int) (g.getEndTime() / 80f * 1000);
		assertTrue(bonus > 0);
		assertEquals(bonus, g.getHighScore());
		assertNotNull(text("Your level: 1\nYour score: " + bonus));
		assertNull(text("Next"));
		// Next only appears after about 5 s on the result screen.
		pass(5.1f, false);
		tap("Next");
		assertNull(g.getChildScene());
		assertEquals(2, g.getLevelGame());
		// Level 2 is expected to start with 134 warheads, written as 74 + 60, a fresh formation of
		// 14, and the score carried over.
		assertEquals(74 + 60, g.getTank().getWarheadLeft());
		assertEquals(14, HelicopterLayer.getSharedInstance().getHelicopters().size());
		assertEquals(bonus, g.getHighScore());
	}

	@Test
	public void ufoBossOnEvenLevel() throws Exception {
		MainGameScene g = newGame();
		assertFalse(UFOBos.getSharedInstance().uFOSprite.isVisible());
		// Hidden on level 1; setting level 2 and calling resetValues shows it with 10 heads.
		g.setLevelGame(2);
		g.resetValues();
		UFOBos ufo = UFOBos.getSharedInstance();
		assertTrue(ufo.uFOSprite.isVisible());
		assertEquals(10, ufo.getUFOHead());
		// The boss is near x 800 at 2.5 s, near x 0 two seconds later, and has dropped bombs
		// within the next 0.6 s.
		pass(2.5f, false);
		assertEquals(800, ufo.uFOSprite.getX(), 10);
		pass(2, false);
		assertEquals(0, ufo.uFOSprite.getX(), 10);
		pass(0.6f, false);
		assertFalse(Play.ufoBombs(g).isEmpty());
		pass(1, false);
		// A hit takes one head and scores nothing; the hit on the last head hides the boss and
		// scores 1000.
		Play.shoot(ufo.uFOSprite);
		assertEquals(9, ufo.getUFOHead());
		assertEquals(0, g.getHighScore());
		ufo.setUFOHead(1);
		Play.shoot(ufo.uFOSprite);
		assertFalse(ufo.uFOSprite.isVisible());
		assertEquals(1000, g.getHighScore());
	}

	/** Waits for the next bomb and puts it on the tank. */
	private void bombOnTank(MainGameScene g) throws Exception {
		for (int i = 0; i < 52 && g.getBomerList().isEmpty(); i++) {
			pass(0.1f, false);
		}
		AnimatedSprite b = g.getBomerList().getFirst().bome, t = g.getTank().sprite;
		// Stopping its modifiers keeps the bomb from moving away before the collision check in the
		// next short step.
		b.clearEntityModifiers();
		b.setPosition(t.getX(), t.getY());
		pass(0.05f, false);
	}

	@Test
	public void bombsTakeLivesThenGameOver() throws Exception {
		MainGameScene g = newGame();
		g.setHighScore(700);
		bombOnTank(g);
		// The tank starts with three lives; each bomb on it costs one and removes that bomb from
		// the list.
		assertEquals(2, g.getLifeTank());
		assertEquals(0, g.getBomerList().size());
		bombOnTank(g);
		assertEquals(1, g.getLifeTank());
		assertNull(g.getChildScene());
		bombOnTank(g);
		assertEquals(0, g.getLifeTank());
		assertTrue(g.getChildScene() instanceof GameOverScene);
		assertFalse(g.getTank().sprite.isVisible());
		// Game over saves exactly one row, under the default player name and the score set above.
		Cursor cur = new HighscoreManager(a).getTimeAttackOrdered();
		assertTrue(cur.moveToNext());
		assertEquals("VNC PLAYER", cur.getString(0));
		assertEquals(700, cur.getLong(1));
		assertFalse(cur.moveToNext());
		assertNull(text("Restart"));
		pass(2.6f, false);
		for (String item : new String[] { "Menu", "Restart", "Quit" }) {
			assertNotNull(item, text(item));
		}
	}

	@Test
	public void pauseByMenuKeyOrApp() throws Exception {
		MainGameScene g = newGame();
		key(a, KeyEvent.KEYCODE_MENU);
		assertTrue(g.getChildScene() instanceof MenuScene);
		assertNotNull(text("Resume"));
		assertNotNull(text("Restart"));
		int t = g.getEndTime();
		pass(2, false);
		assertEquals(t, g.getEndTime());
		key(a, KeyEvent.KEYCODE_MENU);
		assertNull(g.getChildScene());
		pass(1.1f, false);
		assertEquals(t - 1, g.getEndTime());
		// Pausing the app opens the same pause menu, and resuming the app does not close it: the
		// timer stays still until Resume is tapped.
		c.pause();
		assertNotNull(text("Resume"));
		c.resume();
		pass(2, false);
		assertEquals(t - 1, g.getEndTime());
		tap("Resume");
		assertNull(g.getChildScene());
		pass(1.1f, false);
		assertEquals(t - 2, g.getEndTime());
	}

	private void backToStart() {
		key(a, KeyEvent.KEYCODE_BACK);
		assertTrue(a.mCurrentScene instanceof StartGameScene);
	}

	@Test
	public void backReturnsToStartMenu() throws Exception {
		pass(2.1f, false);
		for (String item : new String[] { "High score", "Options", "Help", "Start" }) {
			tap(item);
			assertFalse(a.mCurrentScene instanceof StartGameScene);
			backToStart();
		}
		MainGameScene g = newGame();
		HelicopterLayer.getSharedInstance().purge();
		pass(0.1f, false);
		assertTrue(g.getChildScene() instanceof ResultGameScene);
		backToStart();
		g = newGame();
		g.getTank().setTotalWarhead(0);
		pass(0.1f, false);
		assertTrue(g.getChildScene() instanceof GameOverScene);
		backToStart();
	}

	@Test
	public void highScoresBestFirst() throws Exception {
		HighscoreManager m = new HighscoreManager(a);
		m.createTimeAttackEntry("ANN", 1, 2, 900);
		m.createTimeAttackEntry("BOB", 1, 2, 300);
		m.createTimeAttackEntry("CY", 1, 2, 1200);
		m.close();
		pass(2.1f, false);
		tap("High score");
		String[][] rows = { { "1. CY", "1200" }, { "2. ANN", "900" }, { "3. BOB", "300" } };
		for (int i = 0; i < rows.length; i++) {
			// Rows are 70 px apart from y 250 (250, 320, 390): rank, dot and name in one text, the
			// score in another on the same line.
			assertEquals(250 + 70 * i, text(rows[i][0]).getY(), 0.1f);
			assertEquals(250 + 70 * i, text(rows[i][1]).getY(), 0.1f);
		}
	}

	@Test
	public void optionsSavedAndAppliedOnBack() throws Exception {
		pass(2.1f, false);
		tap("Options");
		// The three touches at x 700 and the one at (639, 485) leave background music and sound
		// off, difficulty 2 and the name dialog open.
		touch(a, 700, 272, 0);
		touch(a, 700, 340, 0);
		touch(a, 700, 412, 0);
		touch(a, 639, 485, 0);
		Play.editText().setText("abcdefghijkl");
		Play.dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		pass(0, false);
		// Input over ten letters is cut to ten and upper-cased: "abcdefghijkl" becomes
		// "ABCDEFGHIJ".
		ConfigUtil cu = ConfigUtil.getInstance(a);
		assertFalse(cu.getBackgroundMusic());
		assertFalse(cu.getSoundMusic());
		assertEquals(2, cu.getDifficult());
		assertEquals("ABCDEFGHIJ", cu.getYourName());
		assertNotNull(text("ABCDEFGHIJ"));
		// The settings are stored at once, but the activity keeps its old sound and difficulty
		// until back leaves the options page.
		assertTrue(a.ismUseSoundMusic());
		assertEquals(BaseActivity.Difficulty.EASY, a.getmDifficulty());
		backToStart();
		assertFalse(a.ismUseBackgroundMusic());
		assertFalse(a.ismUseSoundMusic());
		assertEquals(BaseActivity.Difficulty.HARD, a.getmDifficulty());
		assertEquals("ABCDEFGHIJ", a.getmPlayerName());
		MainGameScene g = newGame();
		assertEquals(50, g.getTank().getWarheadLeft());
		for (org.andengine.audio.music.Music m : a.soundMainGame) {
			assertFalse(m.isPlaying());
		}
		backToStart();
		tap("Help");
		assertFalse(a.soundHelp.isPlaying());
	}

	@Test
	public void helpScrollsUntilTouchedThenFollowsDrag() throws Exception {
		pass(2.1f, false);
		tap("Help");
		assertTrue(a.soundHelp.isPlaying());
		Text help = text(a.getString(R.string.intructions_game));
		// The instructions start at y 460 and scroll up about 32 px a second on their own.
		assertEquals(460, help.getY(), 0.1f);
		pass(1, false);
		assertEquals(428, help.getY(), 2);
		// A touch stops the automatic scroll; a drag of 100 then moves the text about 80 px down,
		// and it stays there.
		touch(a, 480, 300, 0);
		float y = help.getY();
		pass(1, false);
		assertEquals(y, help.getY(), 0.01f);
		touch(a, 480, 300, 100);
		assertEquals(y + 80, help.getY(), 1);
		pass(1, false);
		assertEquals(y + 80, help.getY(), 1);
		backToStart();
		assertFalse(a.soundHelp.isPlaying());
	}

	/** Quit ends the activity; from a game it also clears the shared instances. */
	private void quit(boolean game) throws Exception {
		tap("Quit");
		assertTrue(a.isFinishing());
		if (game) {
			assertNull(a.mCurrentScene);
			Object[] shared = { Tank.instance, HelicopterPool.instance, WarheadPool.instance, BomerPool.instance,
					UFOBomerPool.instance, UFOBos.instance, FontView.instance, SensorListener.instance, ResultGameScene.instance };
			for (Object o : shared) {
				assertNull(o);
			}
		}
		c.pause().stop().destroy();
		Play.reset();
		c = Play.start();
		a = c.get();
	}

	@Test
	public void quitFromEachMenuEndsActivity() throws Exception {
		pass(2.1f, false);
		quit(false);
		newGame();
		key(a, KeyEvent.KEYCODE_MENU);
		quit(true);
		newGame();
		HelicopterLayer.getSharedInstance().purge();
		// 5.2 s on the result screen lets its Quit show; 2.7 s does the same for game over.
		pass(5.2f, false);
		quit(true);
		newGame().getTank().setTotalWarhead(0);
		pass(2.7f, false);
		quit(true);
	}

	@Test
	public void checkContainsBoxRelativeToShape() {
		BaseActivity b = a;
		RectangularShape s = new RectangularShape(100.7f, 50, 10, 10) {
		};
		// With the shape at (100.7, 50) and a box from (0, 0) to (40, 20) at its corner, x 100
		// still counts while 99 and 140 do not, and y runs from 50 to under 70.
		assertTrue(b.checkContains(s, 0, 0, 40, 20, 110, 60));
		assertTrue(b.checkContains(s, 0, 0, 40, 20, 100, 50));
		assertFalse(b.checkContains(s, 0, 0, 40, 20, 140, 60));
		assertFalse(b.checkContains(s, 0, 0, 40, 20, 110, 70));
		assertFalse(b.checkContains(s, 0, 0, 40, 20, 99, 60));
		assertFalse(b.checkContains(s, 0, 0, 40, 20, 110, 49));
		// Corners are relative to the shape, so (-20, -10) to (0, 0) spans x 80 to 100 and y 40 to
		// 50, which holds (85, 45); a null shape gives false.
		assertTrue(b.checkContains(s, -20, -10, 0, 0, 85, 45));
		assertFalse(b.checkContains(null, 0, 0, 40, 20, 110, 60));
	}
}

/*
 * Drives BaseActivity the way a device would, under Robolectric's simulated main looper and clock.
 * The static helpers are shared with the other tests: start launches with an accelerometer, reset
 * clears singletons between launches, pass advances frames, touch, key and tilt feed input, and
 * text finds visible labels by walking the scene tree. The play test loops over standard input,
 * maps each command to one helper and prints the scene state on show.
 */
package com.evvimex.shootdown.helicopter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvimex.shootdown.helicopter.screen.GameOverScene;
import com.evvimex.shootdown.helicopter.screen.HelpScene;
import com.evvimex.shootdown.helicopter.screen.MainGameScene;
import com.evvimex.shootdown.helicopter.screen.ResultGameScene;
import com.evvimex.shootdown.helicopter.times.CoolDown;
import com.evvimex.shootdown.helicopter.util.ConfigUtil;
import com.evvimex.shootdown.helicopter.util.SensorListener;
import com.evvimex.shootdown.helicopter.view.BomerPool;
import com.evvimex.shootdown.helicopter.view.FontView;
import com.evvimex.shootdown.helicopter.view.HelicopterLayer;
import com.evvimex.shootdown.helicopter.view.HelicopterPool;
import com.evvimex.shootdown.helicopter.view.Tank;
import com.evvimex.shootdown.helicopter.view.UFOBomerPool;
import com.evvimex.shootdown.helicopter.view.UFOBos;
import com.evvimex.shootdown.helicopter.view.Warhead;
import com.evvimex.shootdown.helicopter.view.WarheadPool;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Starts the game under Robolectric and plays the device's part: one command a line from standard
 * input (wait S, tap X Y, drag X Y DY, tilt A, back, menu, type TEXT, ok, cancel, relaunch, show).
 * Coordinates are the camera's, 960x640 from the top left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class Play {
	private ActivityController<BaseActivity> controller;

	@Test
	public void play() throws Exception {
		launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// Splits off only the command, so type keeps its text with spaces; an empty line
			// becomes the command "" and is ignored.
			String[] w = line.trim().split("\\s+", 2);
			String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
			switch (w[0]) {
			// Unlike the tests, wait also sleeps in real time for each frame.
			case "wait": pass(Float.parseFloat(a[0]), true); break;
			case "tap": touch(controller.get(), f(a[0]), f(a[1]), 0); break;
			case "drag": touch(controller.get(), f(a[0]), f(a[1]), f(a[2])); break;
			case "tilt": tilt(controller.get(), f(a[0])); break;
			case "back": key(controller.get(), KeyEvent.KEYCODE_BACK); break;
			case "menu": key(controller.get(), KeyEvent.KEYCODE_MENU); break;
			case "type": editText().setText(w.length > 1 ? w[1] : ""); break;
			// pass(0) runs no frames but idles the main looper once more after the click.
			case "ok": dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); pass(0, false); break;
			case "cancel": dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); pass(0, false); break;
			case "relaunch": controller.pause().stop().destroy(); launch(); break;
			case "show": show(); break;
			case "": break;
			default: System.out.println("unknown command: " + line);
			}
		}
	}

	/** Launches BaseActivity on a device with an accelerometer. */
	public static ActivityController<BaseActivity> start() {
		ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class);
		SensorManager sm = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added before setup, so it is there when the activity goes through create
		// and resume.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return c.setup();
	}

	/** Clears the shared instances that Robolectric keeps from one test to the next in a JVM. */
	public static void reset() throws Exception {
		BaseActivity.instance = null;
		Tank.instance = null;
		HelicopterPool.instance = null;
		WarheadPool.instance = null;
		BomerPool.instance = null;
		UFOBomerPool.instance = null;
		UFOBos.instance = null;
		SensorListener.instance = null;
		FontView.instance = null;
		ResultGameScene.instance = null;
		GameOverScene.instance = null;
		HelicopterLayer.instance = null;
		setStatic(ConfigUtil.class, "mInstance", null);
		setStatic(CoolDown.class, "instance", null);
		setStatic(HelpScene.class, "manualScrolling", false);
	}

	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		// setAccessible lets it write fields that are not public; the field must be static, since
		// the object passed is null.
		f.setAccessible(true);
		f.set(null, value);
	}

	/** From the splash to a level under way: Start tapped and the formation in place. */
	public static MainGameScene newGame() throws InterruptedException {
		// The first 2.1 s outlasts the splash; the second covers the time the formation takes to
		// settle after Start.
		pass(2.1f, false);
		tap("Start");
		pass(2.1f, false);
		return (MainGameScene) BaseActivity.getSharedInstance().mCurrentScene;
	}

	/** Fires a warhead once the cooldown allows and centres it on the target, as if it had flown there. */
	public static void shoot(IEntity target) throws InterruptedException {
		// Sleeps in real time the cooldown's delay plus 150 ms, so the touch below is allowed to
		// fire.
		Thread.sleep(CoolDown.getSharedInstance().delay + 150);
		BaseActivity a = BaseActivity.getSharedInstance();
		touch(a, 480, 320, 0);
		Warhead w = ((MainGameScene) a.mCurrentScene).getWarheadList().getLast();
		// Clearing its modifiers stops its flight; the centre-to-centre placement and one 50 ms
		// step then let the game see the hit.
		w.sprite.clearEntityModifiers();
		float[] p = target.convertLocalToSceneCoordinates(target.getWidth() / 2, target.getHeight() / 2);
		w.sprite.setPosition(p[0] - w.sprite.getWidth() / 2, p[1] - w.sprite.getHeight() / 2);
		pass(0.05f, false);
	}

	/** The UFO's bombs now falling in the game scene. */
	public static List<AnimatedSprite> ufoBombs(MainGameScene g) {
		List<AnimatedSprite> bombs = new ArrayList<AnimatedSprite>();
		for (int i = 0; i < g.getChildCount(); i++) {
			IEntity e = g.getChildByIndex(i);
			// Compared by identity with the UFO bomb region, so only sprites built from that very
			// region count.
			if (e instanceof AnimatedSprite && ((AnimatedSprite) e).getTiledTextureRegion() == BaseActivity.getSharedInstance().mTextureRegionUFOBom) {
				bombs.add((AnimatedSprite) e);
			}
		}
		return bombs;
	}

	/** Taps the middle of the visible text s. */
	public static void tap(String s) throws InterruptedException {
		Text t = text(s);
		if (t == null) {
			throw new AssertionError("no text " + s);
		}
		// The text's centre in scene coordinates, which touch then maps to view pixels.
		float[] c = t.convertLocalToSceneCoordinates(t.getWidth() / 2, t.getHeight() / 2);
		touch(BaseActivity.getSharedInstance(), c[0], c[1], 0);
	}

	/** The visible text that reads s in the current scene or its child scenes, or null. */
	public static Text text(String s) {
		// Walks from the engine's scene down the chain of child scenes; a match in an outer scene
		// wins.
		for (Scene c = BaseActivity.getSharedInstance().getEngine().getScene(); c != null; c = c.getChildScene()) {
			Text t = text(c, s);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	private static Text text(IEntity e, String s) {
		// An invisible entity hides its whole subtree, even visible children.
		if (!e.isVisible()) {
			return null;
		}
		if (e instanceof Text && s.equals(((Text) e).getText().toString())) {
			return (Text) e;
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			Text t = text(e.getChildByIndex(i), s);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	private void launch() {
		controller = start();
	}

	/** Frames of 1/60 s with the main looper (and its clock) running; in real time if asked. */
	public static void pass(float seconds, boolean realTime) throws InterruptedException {
		// Frames are whole 16 ms steps, rounded up: 1.1 s gives 1100 ms, so 69 steps or 1104 ms of
		// looper time; 0.05 s gives 4 steps, 64 ms.
		long end = (long) (seconds * 1000);
		for (long t = 0; t < end; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			if (realTime) {
				Thread.sleep(16);
			}
		}
		// The final idle runs what is due now, so pass(0) still flushes pending work without
		// advancing time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	/** A touch down at camera point (cx, cy), moved by dy in ten steps when dy is not 0, then up. */
	public static void touch(BaseActivity activity, float cx, float cy, float dy) throws InterruptedException {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// View pixels per camera unit: a view 1920 by 1280 gives 2 on each axis, so camera point
		// (480, 320) lands at (960, 640) plus the view's offset in the window.
		float sx = view.getWidth() / 960f, sy = view.getHeight() / 640f;
		float x = at[0] + cx * sx, y = at[1] + cy * sy;
		// All events of one gesture share this down time.
		long down = SystemClock.uptimeMillis();
		send(activity, down, MotionEvent.ACTION_DOWN, x, y);
		// Each move is one real-time frame apart and covers a tenth of dy, so dy 100 moves 10
		// camera units a step.
		for (int i = 1; i <= 10 && dy != 0; i++) {
			pass(0.016f, true);
			send(activity, down, MotionEvent.ACTION_MOVE, x, y + dy * sy * i / 10);
		}
		// The up event lands at the final point, or at the start point when dy is 0.
		send(activity, down, MotionEvent.ACTION_UP, x, y + dy * sy);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void send(BaseActivity activity, long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		// Recycled after dispatch, since obtain takes the event from the platform's pool.
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	public static void tilt(BaseActivity activity, float value) {
		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The value goes on the second axis; x and z stay 0.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0, value, 0 }).setTimestamp(1L).build());
	}

	public static void key(BaseActivity activity, int code) {
		// A down then an up make one key press; the idle lets its effects run.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		// The most recent dialog shown; the cast fails if it is not an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static EditText editText() {
		return find(dialog().getWindow().getDecorView());
	}

	/**
	 * Depth-first, first EditText found; null when the tree has none.
	 */
	private static EditText find(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = find(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}

	private void show() {
		// A quit activity is reported instead of walked.
		if (controller.get().isFinishing() || controller.get().isDestroyed()) {
			System.out.println("activity finished");
			return;
		}
		Scene scene = controller.get().getEngine().getScene();
		// Class names from the outer scene inward, joined by " > ".
		StringBuilder names = new StringBuilder(scene.getClass().getSimpleName());
		for (Scene s = scene.getChildScene(); s != null; s = s.getChildScene()) {
			names.append(" > ").append(s.getClass().getSimpleName());
		}
		System.out.println("scene " + names);
		for (Scene s = scene; s != null; s = s.getChildScene()) {
			background(s);
			entity(s);
		}
		System.out.flush();
	}

	private static void background(Scene s) {
		IBackground b = s.getBackground();
		// A disabled background is not drawn, so it is left out.
		if (!s.isBackgroundEnabled() || b == null) {
			return;
		}
		if (b instanceof SpriteBackground) {
			entity(((SpriteBackground) b).getSprite());
		} else if (b instanceof ParallaxBackground) {
			for (ParallaxBackground.ParallaxEntity p : ((ParallaxBackground) b).getParallaxEntities()) {
				entity(p.getShape());
			}
		}
	}

	private static void entity(IEntity e) {
		if (!e.isVisible()) {
			return;
		}
		String what = null;
		if (e instanceof Text) {
			what = "text \"" + ((Text) e).getText().toString().replace("\n", "\\n") + "\"";
		} else if (e instanceof TiledSprite) {
			TiledSprite t = (TiledSprite) e;
			what = "sprite " + name(t.getTiledTextureRegion().getTextureRegion(t.getCurrentTileIndex()));
		} else if (e instanceof Sprite) {
			what = "sprite " + name(((Sprite) e).getTextureRegion());
		}
		// Entities other than texts and sprites print nothing themselves, but their children are
		// still walked.
		if (what != null) {
			float[] at = topLeft(e);
			System.out.printf("%s at %.0f,%.0f%n", what, at[0], at[1]);
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			entity(e.getChildByIndex(i));
		}
	}

	private static String name(ITextureRegion r) {
		// Regions not from a texture pack print as "?".
		return r instanceof TexturePackerTextureRegion ? ((TexturePackerTextureRegion) r).getSource() : "?";
	}

	/** The top left of the shape's bounds in scene coordinates. */
	private static float[] topLeft(IEntity e) {
		// Only texts and sprites reach here, both rectangular shapes, so these casts hold.
		float w = ((org.andengine.entity.shape.RectangularShape) e).getWidth();
		float h = ((org.andengine.entity.shape.RectangularShape) e).getHeight();
		float[] min = { Float.MAX_VALUE, Float.MAX_VALUE };
		// Transforms all four corners and keeps the least x and y, so a rotated or flipped shape
		// still reports its true top left; unrotated it is just corner (0, 0).
		for (float[] c : new float[][] { { 0, 0 }, { w, 0 }, { 0, h }, { w, h } }) {
			float[] p = e.convertLocalToSceneCoordinates(c[0], c[1]);
			min[0] = Math.min(min[0], p[0]);
			min[1] = Math.min(min[1], p[1]);
		}
		return min;
	}
}

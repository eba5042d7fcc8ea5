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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.background.SpriteBackground;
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
			String[] w = line.trim().split("\\s+", 2);
			String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
			switch (w[0]) {
			case "wait": pass(Float.parseFloat(a[0]), true); break;
			case "tap": touch(a, 0); break;
			case "drag": touch(a, Float.parseFloat(a[2])); break;
			case "tilt": tilt(Float.parseFloat(a[0])); break;
			case "back": key(KeyEvent.KEYCODE_BACK); break;
			case "menu": key(KeyEvent.KEYCODE_MENU); break;
			case "type": editText().setText(w.length > 1 ? w[1] : ""); break;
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
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return c.setup();
	}

	private void launch() {
		controller = start();
	}

	/** Frames of 1/60 s with the main looper (and its clock) running; in real time if asked. */
	public static void pass(float seconds, boolean realTime) throws InterruptedException {
		long end = (long) (seconds * 1000);
		for (long t = 0; t < end; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			if (realTime) {
				Thread.sleep(16);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(String[] a, float dy) throws InterruptedException {
		BaseActivity activity = controller.get();
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float sx = view.getWidth() / 960f, sy = view.getHeight() / 640f;
		float x = at[0] + Float.parseFloat(a[0]) * sx, y = at[1] + Float.parseFloat(a[1]) * sy;
		long down = SystemClock.uptimeMillis();
		send(activity, down, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10 && dy != 0; i++) {
			pass(0.016f, true);
			send(activity, down, MotionEvent.ACTION_MOVE, x, y + dy * sy * i / 10);
		}
		send(activity, down, MotionEvent.ACTION_UP, x, y + dy * sy);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void send(BaseActivity activity, long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	private void tilt(float value) {
		SensorManager sm = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0, value, 0 }).setTimestamp(1L).build());
	}

	private void key(int code) {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static EditText editText() {
		return find(dialog().getWindow().getDecorView());
	}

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
		if (controller.get().isFinishing() || controller.get().isDestroyed()) {
			System.out.println("activity finished");
			return;
		}
		Scene scene = controller.get().getEngine().getScene();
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
		if (what != null) {
			float[] at = topLeft(e);
			System.out.printf("%s at %.0f,%.0f%n", what, at[0], at[1]);
		}
		for (int i = 0; i < e.getChildCount(); i++) {
			entity(e.getChildByIndex(i));
		}
	}

	private static String name(ITextureRegion r) {
		return r instanceof TexturePackerTextureRegion ? ((TexturePackerTextureRegion) r).getSource() : "?";
	}

	/** The top left of the shape's bounds in scene coordinates. */
	private static float[] topLeft(IEntity e) {
		float w = ((org.andengine.entity.shape.RectangularShape) e).getWidth();
		float h = ((org.andengine.entity.shape.RectangularShape) e).getHeight();
		float[] min = { Float.MAX_VALUE, Float.MAX_VALUE };
		for (float[] c : new float[][] { { 0, 0 }, { w, 0 }, { 0, h }, { w, h } }) {
			float[] p = e.convertLocalToSceneCoordinates(c[0], c[1]);
			min[0] = Math.min(min[0], p[0]);
			min[1] = Math.min(min[1], p[1]);
		}
		return min;
	}
}

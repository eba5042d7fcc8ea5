// Stand-in for AndEngine (GLES2): the activity that makes the engine and runs the game's steps, written from this game's calls; draws nothing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private static final String TAG = "AndEngine";

	protected Engine mEngine;

	/** Makes the engine and the content view, then resources, scene and population, each step from the last one's callback. */
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		// A plain View stands in for AndEngine's OpenGL render surface, and resource creation
		// starts here at once rather than after that surface exists.
		this.setContentView(new GameView(this));
		try {
			this.onCreateResources(this::onResourcesCreated);
		} catch (final Exception e) {
			Log.e(TAG, "onCreateResources failed.", e);
		}
	}

	private void onResourcesCreated() {
		try {
			this.onCreateScene(this::onSceneCreated);
		} catch (final Exception e) {
			Log.e(TAG, "onCreateScene failed.", e);
		}
	}

	private void onSceneCreated(final Scene pScene) {
		this.mEngine.setScene(pScene);
		try {
			this.onPopulateScene(pScene, () -> {
			});
		} catch (final Exception e) {
			Log.e(TAG, "onPopulateScene failed.", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		this.onPauseGame();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			this.onDestroyResources();
		} catch (final Exception e) {
			Log.e(TAG, "onDestroyResources failed.", e);
		}
		this.onGameDestroyed();
	}

	/**
	 * This does nothing here, so the engine stopped in onPauseGame is never restarted; AndEngine's
	 * version starts the engine again.
	 */
	@Override
	public void onResumeGame() {
	}

	@Override
	public void onPauseGame() {
		this.mEngine.stop();
	}

	@Override
	public void onDestroyResources() throws Exception {
	}

	@Override
	public void onGameDestroyed() {
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	/** No orientation sensor is ever enabled, so there is nothing to disable. */
	public boolean disableOrientationSensor() {
		// AndEngine returns the engine's result of unregistering the sensor; this stub returns
		// false without asking.
		return false;
	}

	/** The content view: hands its touches to the engine. */
	private class GameView extends View {
		GameView(final Context pContext) {
			super(pContext);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pMotionEvent) {
			return BaseGameActivity.this.mEngine.onTouch(this, pMotionEvent);
		}
	}
}

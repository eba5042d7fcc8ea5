/*
 * Checks push registration and texture pack loading under Robolectric. The push tests launch
 * BaseActivity repeatedly, against a PushServer on port 8090 or with none running, and read the
 * outcome through GCMRegistrar's stored state; relaunch keeps the application and its stored data
 * between launches. The pack tests load packs through TexturePackLoaderFromSource, from the assets
 * or from files copied into the app's external folder.
 */
package com.evvimex.shootdown.helicopter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.android.gcm.ServerUtilities;
import com.google.android.gcm.GCMRegistrar;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.TextureManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import pushserver.PushServer;

/** Push registration at start (against the loopback push server) and texture packs from the assets or the app folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class PushAndPackTest {
	private Application app;
	private ActivityController<BaseActivity> c;

	@Before
	public void setUp() throws Exception {
		Play.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** Closes the activity and starts it again, the stored data kept. */
	private void relaunch() throws Exception {
		c.pause().stop().destroy();
		// Resets the singletons but not the application, so the stored registration survives into
		// the next launch.
		Play.reset();
		c = Play.start();
	}

	/** Waits up to 5 s for the registration task, which runs on a background thread. */
	private static void await(Callable<Boolean> done) throws Exception {
		// At most 100 polls 50 ms apart, idling the main looper each time so work handed back from
		// the background thread runs.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	@Test
	public void registersAtStartAndSendsIdOnLaterStart() throws Exception {
		// With no server listening, the first start gets an id but is not marked registered on the
		// server.
		c = Play.start();
		String id = GCMRegistrar.getRegistrationId(app);
		assertFalse(id.isEmpty());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		PushServer server = new PushServer(8090);
		try {
			relaunch();
			await(() -> GCMRegistrar.isRegisteredOnServer(app));
			assertEquals(Arrays.asList(id), server.ids);
			// A third start with registration done sends nothing more: after 300 ms the server
			// still holds one id, unchanged.
			relaunch();
			Thread.sleep(300);
			assertEquals(1, server.ids.size());
			assertEquals(id, GCMRegistrar.getRegistrationId(app));
		} finally {
			server.stop();
		}
	}

	@Test
	public void refusedSendUnregisters() throws Exception {
		c = Play.start();
		assertFalse(GCMRegistrar.getRegistrationId(app).isEmpty());
		// With no server running the send fails, and the stored id is cleared.
		relaunch();
		await(() -> GCMRegistrar.getRegistrationId(app).isEmpty());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void answerOtherThan200IsNoRegistration() throws Exception {
		PushServer server = new PushServer(8090);
		try {
			// An empty id gets false back, the device stays unmarked and the server records
			// nothing.
			assertFalse(ServerUtilities.register(app, ""));
			assertFalse(GCMRegistrar.isRegisteredOnServer(app));
			assertTrue(server.ids.isEmpty());
		} finally {
			server.stop();
		}
	}

	/** The app's own folder on external storage. */
	private File appFolder() {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/files/gfx");
		// Created if absent, so the copies and writes below have a folder to go into.
		dir.mkdirs();
		return dir;
	}

	@Test
	public void packsLoadFromAssetsOrAppFolder() throws Exception {
		BaseActivity a = Play.start().get();
		assertEquals("btn_nameplayer", ((TexturePackerTextureRegion) a.mTextureRegionButtonYourName).getSource());
		assertEquals("ufo_01", ((TexturePackerTextureRegion) a.mTiledTextureRegionUFO.getTextureRegion(0)).getSource());
		for (String f : new String[] { "helicopter1.xml", "helicopter1.png" }) {
			try (InputStream in = a.getAssets().open("gfx/" + f)) {
				// Copies the asset pack, XML and image, into the app folder, where the loader
				// reads them once switched off assets below.
				Files.copy(in, new File(appFolder(), f).toPath());
			}
		}
		TexturePackLoaderFromSource loader = new TexturePackLoaderFromSource(a.getTextureManager(), a.getAssets(), "gfx/");
		loader.setFromAsset(false);
		TexturePack pack = loader.load("helicopter1.xml");
		pack.loadTexture();
		// Region 4 of this pack is btn_nameplayer, 150 px wide.
		TexturePackerTextureRegion r = pack.getTexturePackTextureRegionLibrary().get(4);
		assertEquals("btn_nameplayer", r.getSource());
		assertEquals(150, r.getWidth(), 0);
	}

	@Test
	public void missingOrBrokenPackGivesNull() throws Exception {
		Play.start();
		TexturePackLoaderFromSource loader = new TexturePackLoaderFromSource(new TextureManager(), app.getAssets(), "gfx/");
		// Null for a missing asset, for a pack absent from the app folder, and for XML cut off
		// mid-tag.
		assertNull(loader.load("none.xml"));
		loader.setFromAsset(false);
		assertNull(loader.load("helicopter.xml"));
		Files.write(new File(appFolder(), "broken.xml").toPath(),
				"<texture file=\"broken.png\" width=\"2\"".getBytes(StandardCharsets.UTF_8));
		assertNull(loader.load("broken.xml"));
	}
}

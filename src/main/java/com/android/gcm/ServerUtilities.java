package com.android.gcm;

import android.content.Context;
import android.util.Log;

import com.evvimex.shootdown.helicopter.R;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the game's push server.
 */
public final class ServerUtilities {

	private ServerUtilities() {
	}

	/**
	 * Posts the registration id as the form value regId to url_push_server. Only an HTTP 200
	 * marks the device registered on the server.
	 */
	public static boolean register(final Context context, final String regId) {
		try {
			URL url = new URL(context.getString(R.string.url_push_server));
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setFixedLengthStreamingMode(body.length);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
				if (conn.getResponseCode() != 200) {
					return false;
				}
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e("ServerUtilities", "register failed", e);
			return false;
		}
		GCMRegistrar.setRegisteredOnServer(context, true);
		return true;
	}
}

/*
 * Feeds accelerometer readings into the game scene and checks sensor accuracy once. The single
 * shared instance binds, when first created, to whatever scene the activity holds as current, cast
 * to MainGameScene. It keeps that scene for its lifetime, because nothing in this class clears the
 * static instance.
 */
package com.evvimex.shootdown.helicopter.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.screen.MainGameScene;

/*
 * Class set accelerometer
 */
public class SensorListener implements SensorEventListener {
	public static SensorListener instance;
	private AlertDialog.Builder _alertDialogBuilder;
	private AlertDialog alertDialog;
	private boolean checkSensor = true;
	MainGameScene scene;

	private SensorListener() {
		instance = this;
		// Throws ClassCastException if the current scene is not a MainGameScene when
		// getSharedInstance is first called.
		scene = ((MainGameScene) BaseActivity.getSharedInstance().mCurrentScene);
	}

	public static SensorListener getSharedInstance() {
		if (instance == null) {
			instance = new SensorListener();
		}
		return instance;
	}

	/* Check status sensor
	 * @see android.hardware.SensorEventListener#onAccuracyChanged(android.hardware.Sensor, int)
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

		if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
			// checkSensor lets only the first accuracy report act. An unreliable report shows a
			// dialog that only its Ok button closes, and Ok finishes the activity; a reliable
			// report only logs. Later reports of either kind do nothing.
			if (checkSensor) {
				checkSensor = false;

				_alertDialogBuilder = new AlertDialog.Builder(
						BaseActivity.getSharedInstance());

				_alertDialogBuilder.setTitle("Nocice!");
				_alertDialogBuilder.setMessage("Sensor status unreliable");
				_alertDialogBuilder.setCancelable(false);
				_alertDialogBuilder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Stop the activity
								BaseActivity.getSharedInstance().finish();
							}
						});

				alertDialog = _alertDialogBuilder.create();

				// show it
				alertDialog.show();

				Log.i("SensorManager", "SENSOR_STATUS_UNRELIABLE");
			}

		} else {
			if (checkSensor) {
				Log.i("SensorManager", "Sensor Status reliable");
				checkSensor = false;
			}
		}
	}
	
	/* set Sensor changed
	 * (non-Javadoc)
	 * @see android.hardware.SensorEventListener#onSensorChanged(android.hardware.SensorEvent)
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		synchronized (this) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				// The Y-axis reading becomes the scene's horizontal speed; other sensor types are
				// ignored.
				scene.setAccelerometerSpeedX(event.values[SensorManager.DATA_Y]);
				break;
			}
		}
	}

}

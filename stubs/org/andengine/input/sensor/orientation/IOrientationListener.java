// Stand-in for AndEngine (GLES2): listens to the orientation sensor, written from this game's calls; draws nothing.
package org.andengine.input.sensor.orientation;

public interface IOrientationListener {
	void onOrientationAccuracyChanged(OrientationData pOrientationData);

	void onOrientationChanged(OrientationData pOrientationData);
}

// Stand-in for AndEngine (GLES2): orientation sensor data (nothing is read), written from this game's calls; draws nothing.
package org.andengine.input.sensor.orientation;

public class OrientationData {
}

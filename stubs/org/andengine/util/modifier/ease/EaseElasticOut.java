// Stand-in for AndEngine (GLES2): an elastic ease that overshoots, settles and ends at 1, written from this game's calls; draws nothing.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();
	private static final double PERIOD = 0.3;

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	/** A sine wave around 1 whose swing halves every tenth of the duration. */
	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final double percentage = pSecondsElapsed / pDuration;
		if (percentage <= 0) {
			return 0;
		}
		if (percentage >= 1) {
			return 1;
		}
		return (float) (1 + Math.pow(2, -10 * percentage) * Math.sin((percentage - PERIOD / 4) * 2 * Math.PI / PERIOD));
	}
}

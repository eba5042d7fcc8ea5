// Stand-in for AndEngine (GLES2): emits every particle at one point, written from this game's calls; draws nothing.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {
	private final float mX;
	private final float mY;

	public PointParticleEmitter(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float[] getPosition() {
		return new float[] { this.mX, this.mY };
	}
}

// Stand-in for AndEngine (GLES2): gives a new particle a random velocity within ranges, written from this game's calls; draws nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mMinimumVelocityX;
	private final float mMaximumVelocityX;
	private final float mMinimumVelocityY;
	private final float mMaximumVelocityY;

	public VelocityParticleInitializer(final float pMinimumVelocityX, final float pMaximumVelocityX, final float pMinimumVelocityY, final float pMaximumVelocityY) {
		this.mMinimumVelocityX = pMinimumVelocityX;
		this.mMaximumVelocityX = pMaximumVelocityX;
		this.mMinimumVelocityY = pMinimumVelocityY;
		this.mMaximumVelocityY = pMaximumVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setVelocity(this.mMinimumVelocityX + (float) Math.random() * (this.mMaximumVelocityX - this.mMinimumVelocityX), this.mMinimumVelocityY + (float) Math.random() * (this.mMaximumVelocityY - this.mMinimumVelocityY));
	}
}

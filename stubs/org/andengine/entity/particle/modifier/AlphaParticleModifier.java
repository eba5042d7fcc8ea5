// Stand-in for AndEngine (GLES2): sets a particle's alpha by its lifetime, written from this game's calls; draws nothing.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.modifier.ease.IEaseFunction;

/** fromAlpha until fromTime, toAlpha after toTime, eased in between. */
public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float mFromAlpha;
	private final float mToAlpha;
	private final IEaseFunction mEaseFunction;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha, final IEaseFunction pEaseFunction) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setAlpha(this.mFromAlpha);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		final float alpha;
		// Outside the span this stub sets fromAlpha or toAlpha every frame, whereas AndEngine
		// changes alpha only while lifetime lies strictly between the times.
		if (lifeTime <= this.mFromTime) {
			alpha = this.mFromAlpha;
		} else if (lifeTime >= this.mToTime) {
			alpha = this.mToAlpha;
		} else {
			alpha = this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * this.mEaseFunction.getPercentage(lifeTime - this.mFromTime, this.mToTime - this.mFromTime);
		}
		pParticle.getEntity().setAlpha(alpha);
	}
}

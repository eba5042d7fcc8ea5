// Stand-in for AndEngine (GLES2): where new particles appear, written from this game's calls; draws nothing.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** The point for the next particle, as { x, y }. */
	float[] getPosition();
}

// Stand-in for AndEngine (GLES2): runs modifiers together until all have finished, written from this game's calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private IEntityModifier[] mEntityModifiers;

	/**
	 * An empty list finishes on its first update here, and no listener can be given; AndEngine
	 * rejects an empty list with IllegalArgumentException.
	 */
	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(null);
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		boolean finished = true;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pItem));
			finished &= modifier.isFinished();
		}
		this.mFinished = finished;
		return secondsUsed;
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		final ParallelEntityModifier copy = (ParallelEntityModifier) super.deepCopy();
		copy.mEntityModifiers = deepCopy(this.mEntityModifiers);
		return copy;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}

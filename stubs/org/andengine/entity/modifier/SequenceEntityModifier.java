// Stand-in for AndEngine (GLES2): runs modifiers one after another, time left over carrying into the next, written from this game's calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * An empty list is taken here and fails with ArrayIndexOutOfBoundsException on the first
	 * update; AndEngine rejects it when built, with IllegalArgumentException.
	 */
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(null);
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		while (!this.mFinished) {
			final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pItem);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
			this.mFinished = this.mCurrentIndex == this.mEntityModifiers.length;
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		final SequenceEntityModifier copy = (SequenceEntityModifier) super.deepCopy();
		copy.mEntityModifiers = deepCopy(this.mEntityModifiers);
		return copy;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}

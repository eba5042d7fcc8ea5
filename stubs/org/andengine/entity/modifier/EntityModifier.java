// Stand-in for AndEngine (GLES2): base of the entity modifiers, telling its listener when it starts and finishes, written from this game's calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier, Cloneable {
	private final IEntityModifierListener mEntityModifierListener;
	private boolean mStarted;
	/** Set by onStep when this modifier is done. */
	protected boolean mFinished;

	protected EntityModifier(final IEntityModifierListener pEntityModifierListener) {
		this.mEntityModifierListener = pEntityModifierListener;
	}

	/** Starts on the first update, finishes when onStep says so; the item given is the one changed. */
	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		final float secondsUsed = this.onStep(pSecondsElapsed, pItem);
		if (this.mFinished) {
			this.onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	/** Changes the item; returns the seconds used and sets mFinished when done. */
	protected abstract float onStep(float pSecondsElapsed, IEntity pItem);

	/** A copy with its own state, so that another item can run it. */
	public EntityModifier deepCopy() {
		try {
			return (EntityModifier) this.clone();
		} catch (final CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Copies of the modifiers given, for a copied sequence or parallel modifier. */
	static IEntityModifier[] deepCopy(final IEntityModifier[] pEntityModifiers) {
		final IEntityModifier[] copies = new IEntityModifier[pEntityModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = ((EntityModifier) pEntityModifiers[i]).deepCopy();
		}
		return copies;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	protected void onModifierStarted(final IEntity pItem) {
		if (this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final IEntity pItem) {
		if (this.mEntityModifierListener != null) {
			this.mEntityModifierListener.onModifierFinished(this, pItem);
		}
	}
}

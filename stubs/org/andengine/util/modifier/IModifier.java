// Stand-in for AndEngine (GLES2): something that changes an item over time, written from this game's calls; draws nothing.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances this modifier on the item given; returns the seconds it used (less than given once it finishes). */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}

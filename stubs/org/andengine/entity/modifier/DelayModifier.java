// Stand-in for AndEngine (GLES2): a modifier that only waits, written from this game's calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener, EaseLinear.getInstance());
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}
}

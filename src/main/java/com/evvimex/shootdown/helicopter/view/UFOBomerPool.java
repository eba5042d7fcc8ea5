/*
 * Recycles UFOBomer objects through a lazily created singleton GenericPool. Items are allocated on
 * demand, and obtaining one adds no extra setup. Recycling strips modifiers and handlers, hides
 * the sprite and detaches it so it can be attached again later.
 */
package com.evvimex.shootdown.helicopter.view;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.adt.pool.GenericPool;

public class UFOBomerPool extends GenericPool<UFOBomer> {
	public static UFOBomerPool instance;

	public static UFOBomerPool sharedUFOBomerPool() {
		if (instance == null) {
			instance = new UFOBomerPool();
		}
		return instance;
	}

	private UFOBomerPool() {

	}

	@Override
	protected UFOBomer onAllocatePoolItem() {
		return new UFOBomer();
	}

	@Override
	protected void onHandleObtainItem(UFOBomer pItem) {
	}

	@Override
	protected void onHandleRecycleItem(UFOBomer ufoBomer) {
		AnimatedSprite pSprite = ufoBomer.ufoBome;
		pSprite.clearEntityModifiers();
		pSprite.clearUpdateHandlers();
		pSprite.setVisible(false);
		pSprite.detachSelf();
	}
}

/*
 * Keeps one lazily created pool that reuses Bomer objects. New ones are allocated when the pool is
 * empty, obtaining an item changes nothing on it, and recycling resets its sprite.
 */
package com.evvimex.shootdown.helicopter.view;

import org.andengine.util.adt.pool.GenericPool;

public class BomerPool extends GenericPool<Bomer> {
	public static BomerPool instance;

	public static BomerPool sharedBomerPool() {
		if (instance == null) {
			instance = new BomerPool();
		}
		return instance;
	}

	private BomerPool() {
	}

	@Override
	protected Bomer onAllocatePoolItem() {
		return new Bomer();
	}

	@Override
	protected void onHandleObtainItem(Bomer pItem) {

	}

	/**
	 * A recycled sprite comes back hidden and detached, and obtain restores neither, so callers
	 * must show and attach it again.
	 */
	@Override
	protected void onHandleRecycleItem(Bomer pItem) {
		pItem.bome.clearEntityModifiers();
		pItem.bome.clearUpdateHandlers();
		pItem.bome.setVisible(false);
		pItem.bome.detachSelf();
	}
}

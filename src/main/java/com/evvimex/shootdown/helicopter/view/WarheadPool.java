/*
 * Recycles Warhead objects through one lazily made shared pool: an empty pool builds a new
 * Warhead, obtaining one does nothing extra, and recycling strips the sprite.
 */
package com.evvimex.shootdown.helicopter.view;

import org.andengine.util.adt.pool.GenericPool;

public class WarheadPool extends GenericPool<Warhead> {
	public static WarheadPool instance;

	public static WarheadPool sharedBulletPool() {
		// Play.reset nulls instance, so the next call builds a fresh pool.
		if (instance == null) {
			instance = new WarheadPool();
		}
		return instance;
	}

	private WarheadPool() {
	}

	@Override
	protected Warhead onAllocatePoolItem() {
		return new Warhead();
	}

	@Override
	protected void onHandleObtainItem(Warhead pItem) {
	}

	@Override
	protected void onHandleRecycleItem(Warhead pItem) {
		// Stops, hides and detaches the sprite, so Tank.shoot can attach it again.
		pItem.sprite.clearEntityModifiers();
		pItem.sprite.clearUpdateHandlers();
		pItem.sprite.setVisible(false);
		pItem.sprite.detachSelf();
	}
}

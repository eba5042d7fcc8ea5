/*
 * Lazily created single pool of Helicopter objects: obtaining an item calls init() on it, and
 * recycling hides and detaches its sprite before calling clean().
 */
package com.evvimex.shootdown.helicopter.view;

import org.andengine.util.adt.pool.GenericPool;

public class HelicopterPool extends GenericPool<Helicopter>
{
	public static HelicopterPool instance;

	public static HelicopterPool sharedHelicopterPool()
	{
		// Created on first request; later calls return the same pool.
		if (instance == null)
		{
			instance = new HelicopterPool();
		}

		return instance;
	}

	private HelicopterPool()
	{
	}

	@Override
	protected Helicopter onAllocatePoolItem()
	{
		return new Helicopter();
	}

	@Override
	protected void onHandleObtainItem(Helicopter pItem)
	{
		pItem.init();
	}

	@Override
	protected void onHandleRecycleItem(Helicopter e)
	{
		e.sprite.setVisible(false);
		e.sprite.detachSelf();

		e.clean();
	}
}

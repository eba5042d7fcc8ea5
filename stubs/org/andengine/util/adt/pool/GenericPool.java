// Stand-in for AndEngine (GLES2): a pool that hands out recycled items before making new ones, written from this game's calls; draws nothing.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {
	private final ArrayDeque<T> mRecycledItems = new ArrayDeque<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	/** The item recycled last comes back first. */
	public T obtainPoolItem() {
		final T item = this.mRecycledItems.isEmpty() ? this.onAllocatePoolItem() : this.mRecycledItems.pop();
		this.onHandleObtainItem(item);
		return item;
	}

	public void recyclePoolItem(final T pItem) {
		this.onHandleRecycleItem(pItem);
		this.mRecycledItems.push(pItem);
	}
}

package com.evvimex.shootdown.helicopter.util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Random numbers in 0..length-1, none repeated until all have come.
 */
public class RanDomNoRepeat {

	private Random mRandom = new Random();
	private ArrayList<Integer> mTmp = new ArrayList<Integer>();
	private int mLength = 0;

	/**
	 * Forgets the numbers already given, so a new round begins.
	 */
	public void clearTmp() {
		mTmp.clear();
	}

	public void setLenghNoRepeat(int pLength) {
		mLength = pLength;
	}

	/**
	 * Once all numbers have come, true begins a new round and false gives -1.
	 */
	public int getNextIntNoRepeat(boolean pNewRound) {
		if (mTmp.size() >= mLength) {
			if (!pNewRound) {
				return -1;
			}
			clearTmp();
		}
		ArrayList<Integer> left = new ArrayList<Integer>();
		for (int i = 0; i < mLength; i++) {
			if (!mTmp.contains(i)) {
				left.add(i);
			}
		}
		int next = left.get(mRandom.nextInt(left.size()));
		mTmp.add(next);
		return next;
	}
}

package com.evvimex.shootdown.helicopter.util;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.screen.MainGameScene;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Class monitor moving the tank & remove objects that fall off the screen
 */
public class GameLoopUpdateHandler implements IUpdateHandler {

	/*
	 * (non-Javadoc)
	 * @see org.andengine.engine.handler.IUpdateHandler#onUpdate(float)
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// While the current scene is not a MainGameScene the cast fails and the frame is skipped
		// silently. moveTank always runs before cleaner.
		try{
			((MainGameScene) (BaseActivity.getSharedInstance().mCurrentScene)).moveTank();
			((MainGameScene) (BaseActivity.getSharedInstance().mCurrentScene)).cleaner();
		}catch (ClassCastException e) {
		}
		
	}

	/*
	 * (non-Javadoc)
	 * @see org.andengine.engine.handler.IUpdateHandler#reset()
	 */
	@Override
	public void reset() {

	}

}

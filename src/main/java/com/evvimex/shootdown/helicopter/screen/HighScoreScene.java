/*
 * Builds a static high-score table: a background, a table sprite and a title, followed by one row
 * per entry from HighscoreManager.getTimeAttackOrdered(). Each row is numbered from 1, with the
 * name at x = 240 and the score at x = 600. Rows start 80 pixels below the title and are spaced 70
 * pixels apart. The cursor and the manager are both closed once every row has been attached.
 */
package com.evvimex.shootdown.helicopter.screen;

import android.database.Cursor;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.R;
import com.evvimex.shootdown.helicopter.hightscore.HighscoreManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

import javax.microedition.khronos.opengles.GL10;

public class HighScoreScene extends Scene {

	private BaseActivity activity;

	public HighScoreScene() {
		activity = BaseActivity.getSharedInstance();
		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				activity.mTextureRegionSplash, activity
						.getVertexBufferObjectManager())));
		Sprite spTable = new Sprite(170, 160, activity.mTextureRegionTable3,
				activity.getVertexBufferObjectManager());
		attachChild(spTable);
		Text title = new Text(309.67743f, 170, activity.fMenu,
				activity.getString(R.string.highscore),
				activity.getVertexBufferObjectManager());
		title.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(title);
		title.setColor(new Color(0.7f, 0.8f, 0.9f));
		HighscoreManager mHighscoreManager = new HighscoreManager(activity);
		// Rows appear in the order this query returns them.
		Cursor mEntriesCursor = mHighscoreManager.getTimeAttackOrdered();

		float fPosition = title.getY() + 80;
		int i = 1;
		// An empty cursor adds no rows, leaving only the title.
		while (mEntriesCursor.moveToNext()) {

			String sName = i
					+ ". "
					+ mEntriesCursor.getString(mEntriesCursor
							.getColumnIndex("name"));
			// Concatenating with the empty string turns the long score into text.
			String sScore = ""
					+ mEntriesCursor
							.getLong(mEntriesCursor
									.getColumnIndex("score"));
			Text tTextName = new Text(240, fPosition, activity.mFont, sName,
					activity.getVertexBufferObjectManager());
			tTextName.setColor(new Color(0.7f, 0.8f, 0.9f));
			Text tTextScore = new Text(600, fPosition, activity.mFont, sScore,
					activity.getVertexBufferObjectManager());
			tTextScore.setColor(new Color(0.7f, 0.8f, 0.9f));
			attachChild(tTextName);
			attachChild(tTextScore);
			i++;
			// With the title at y = 170, rows land at 250, 320, 390 and so on.
			fPosition += 70;
		}
		// The cursor is closed before the manager that produced it.
		mEntriesCursor.close();
		mHighscoreManager.close();
	}
}

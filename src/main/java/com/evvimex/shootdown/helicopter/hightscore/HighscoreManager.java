/*
 * Keeps time-attack results in an SQLite database opened through the platform helper, which runs
 * onCreate once to make two tables. Saving a result first inserts the player's name into players,
 * where a name already present is left as it is, then appends a row to time_attack whose name
 * refers to that player. Reading returns the name and score columns, at most MAX_ENTRIES rows.
 */
package com.evvimex.shootdown.helicopter.hightscore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Players' names and their scores in SQLite. Each name is kept once.
 */
public class HighscoreManager extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "highscore.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * The high score table shows five rows, from y = 250 down to 530.
	 */
	private static final String MAX_ENTRIES = "5";

	public HighscoreManager(Context pContext) {
		super(pContext, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase pDatabase) {
		// Name is the primary key, so inserting a known name conflicts; ensureNameExistsInDB asks
		// for that conflict to be ignored.
		pDatabase.execSQL("CREATE TABLE players (name TEXT PRIMARY KEY)");
		pDatabase.execSQL("CREATE TABLE time_attack (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "name TEXT NOT NULL REFERENCES players(name), mode INTEGER, level INTEGER, score INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase pDatabase, int pOldVersion, int pNewVersion) {
	}

	public void ensureNameExistsInDB(String pName) {
		ContentValues values = new ContentValues();
		values.put("name", pName);
		getWritableDatabase().insertWithOnConflict("players", null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void createTimeAttackEntry(String pName, int pMode, int pLevel, long pScore) {
		// Runs before the insert so the new row's name has a players row to refer to.
		ensureNameExistsInDB(pName);
		ContentValues values = new ContentValues();
		values.put("name", pName);
		values.put("mode", pMode);
		values.put("level", pLevel);
		values.put("score", pScore);
		getWritableDatabase().insert("time_attack", null, values);
	}

	/**
	 * Best first; equal scores in the order they were saved.
	 */
	public Cursor getTimeAttackOrdered() {
		return getReadableDatabase().query("time_attack", new String[] { "name", "score" },
				null, null, null, null, "score DESC, _id ASC", MAX_ENTRIES);
	}
}

/*
 * Keeps a moving group of pooled helicopter sprites as one wave. restart takes helicopters from
 * the shared pool and flies each from off-screen into one of six randomly chosen formations. It
 * then loops the whole layer along a movement whose speed depends on the game difficulty. The
 * helicopters list is the shared state: restart fills it, purge returns its items to the pool and
 * empties it, and the movement listeners set the flip of every listed sprite. The static helpers
 * read the last constructed layer, so a layer must exist before they are called, and
 * purgeAndRestart runs purge before restart.
 */
package com.evvimex.shootdown.helicopter.view;

import android.util.Log;

import com.evvimex.shootdown.helicopter.BaseActivity;
import com.evvimex.shootdown.helicopter.util.UIConstants;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

public class HelicopterLayer extends Entity
{
	/**
	 * Set by each constructor call to the newest layer; the static helpers below dereference it
	 * and throw NullPointerException if no layer has been built yet.
	 */
	public static HelicopterLayer instance;
	/**
	 * Stored by the constructor and only read back through getHit; nothing here changes it.
	 */
	private int hit = 0;
	/**
	 * Helicopters of the current wave; filled by restart, emptied by purge, and walked by the flip
	 * listeners on each direction change.
	 */
	private LinkedList<Helicopter> helicopters = new LinkedList<Helicopter>();
	
	public LinkedList<Helicopter> getHelicopters()
	{
		return helicopters;
	}
	
	/**
	 * Number of pool items restart obtains per wave; formation 2 places any count, while the other
	 * formations place only indices 0 to 13.
	 */
	public int HelicopterCount = 0;

	/**
	 * Registers this layer as the shared instance, replacing any earlier one.
	 */
	public HelicopterLayer(int x, int hits)
	{
		instance = this;
		HelicopterCount = x;
		hit = hits;
	}

	public int getHit()
	{
		return hit;
	}

	public static HelicopterLayer getSharedInstance()
	{
		return instance;
	}

	/**
	 * Static, so it reports on the shared instance rather than on any particular layer object.
	 */
	public static boolean isEmpty()
	{
		return instance.helicopters.size() == 0;
	}

	public static Iterator<Helicopter> getIterator()
	{
		return instance.helicopters.iterator();
	}

	/**
	 * Detaches every child, then returns each listed helicopter to the pool, whose recycle hook
	 * hides and detaches the sprite and calls clean(); the list is cleared last so every item is
	 * recycled before its reference is dropped.
	 */
	public void purge()
	{
		try
		{
			detachChildren();
			for (Helicopter e : helicopters)
			{
				HelicopterPool.sharedHelicopterPool().recyclePoolItem(e);
			}

			helicopters.clear();
		}
		catch (NullPointerException e)
		{
			Log.d("HelicopterLayer", "Null pointer o day" + e.getMessage());
		}
	}

	/**
	 * Builds a new wave: picks a formation, flies each helicopter to its slot over two seconds,
	 * then loops the layer along a movement tied to the same random number. It clears the list
	 * without recycling, so old helicopters reach the pool only if purge ran first, as
	 * purgeAndRestart does.
	 */
	public void restart()
	{
		helicopters.clear();
		// Removes the previous wave's looping movement so only the modifier registered below
		// drives the layer.
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		Random rand = new Random();
		// Value 0 to 5; selects both the formation in the switch and the layer movement after it.
		int mRand = rand.nextInt(6);

		switch (mRand)
		{
		case 0:
			// Formation 0: seven in a top row, five in a second row shifted right, two in a third
			// row. With sprite width w and height h, i=3 ends at (6w, 0), i=7 at (100, 1.5h) and
			// i=12 at (4w+50, 3h).
			for (int i = 0; i < HelicopterCount; i++)
			{
				Helicopter e = HelicopterPool.sharedHelicopterPool().obtainPoolItem();
				float finalPosX, finalPosY;

				if (i < 7)
				{
					// Columns are two sprite widths apart and rows 1.5 heights apart, in the
					// layer's own coordinates.
					finalPosX = (i % 7) * 2 * e.sprite.getWidth();
					finalPosY = (i / 7) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					// Starts three widths past the left or right edge, chosen at random, at a
					// random height of one to six sprite heights.
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(6) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					// Reads X and Y after setPosition, so the move runs from the off-screen start
					// to the slot.
					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i > 6 && i < 12)
				{
					finalPosX = (i % 7) * 2 * e.sprite.getWidth() + 100;
					finalPosY = (i / 7) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(4) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i > 11 && i < 14)
				{
					finalPosX = (i % 5) * 2 * e.sprite.getWidth() + 50;
					finalPosY = (i / 5) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					// nextInt(1) always returns 0, so these two start exactly one sprite height
					// down.
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(1) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}
			}
			break;

		case 1:
			// Formation 1: five across the top, four at y=95 from x=65, five at y=180. Because of
			// i%4, i=8 sits at x=65 while i=5 lands at 2w+65; in the bottom row i%5 puts i=10 at 0
			// and i=9 at 8w.
			for (int i = 0; i < HelicopterCount; i++)
			{
				Helicopter e = HelicopterPool.sharedHelicopterPool().obtainPoolItem();
				float finalPosX, finalPosY;

				if (i < 5)
				{
					finalPosX = (i % 5) * 2 * e.sprite.getWidth();
					finalPosY = (i / 5) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(4) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i > 4 && i < 9)
				{
					finalPosX = (i % 4) * 2 * e.sprite.getWidth() + 65;
					finalPosY = 95;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(1) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i > 8 && i < 14)
				{
					finalPosX = (i % 5) * 2 * e.sprite.getWidth();
					finalPosY = 180;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(4) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}
			}
			break;

		case 2:
			// Formation 2: rows of seven for every index; for example i=9 ends at (4w, 1.5h).
			// These start two widths off-screen rather than three.
			for (int i = 0; i < HelicopterCount; i++)
			{
				Helicopter e = HelicopterPool.sharedHelicopterPool().obtainPoolItem();
				float finalPosX, finalPosY;

				finalPosX = (i % 7) * 2.0f * e.sprite.getWidth();
				finalPosY = (i / 7) * e.sprite.getHeight() * 1.5f;

				Random r = new Random();
				e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 2.0f : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 2.0f, (r.nextInt(6) + 1) * e.sprite.getHeight());
				e.sprite.setVisible(true);
				this.attachChild(e.sprite);

				e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

				helicopters.add(e);
			}
			break;

		case 3:
			// Formation 3: six on top, two at y=95 (i=6 at x=185, i=7 at 4w+185), six at y=180
			// where i%6 puts i=12 and i=13 at 0 and 2w, left of i=8 at 4w.
			for (int i = 0; i < HelicopterCount; i++)
			{
				Helicopter e = HelicopterPool.sharedHelicopterPool().obtainPoolItem();
				float finalPosX, finalPosY;

				if (i < 6)
				{
					finalPosX = (i % 6) * 2 * e.sprite.getWidth();
					finalPosY = (i / 6) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(5) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i == 6 || i == 7)
				{
					finalPosX = (i % 2) * 4 * e.sprite.getWidth() + 185;
					finalPosY = 95;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(1) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i > 7 && i < 14)
				{
					finalPosX = (i % 6) * 2 * e.sprite.getWidth();
					finalPosY = 180;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(5) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}
			}
			break;

		case 4:
			// Same slots and start heights as formation 1.
			for (int i = 0; i < HelicopterCount; i++)
			{
				Helicopter e = HelicopterPool.sharedHelicopterPool().obtainPoolItem();
				float finalPosX, finalPosY;

				if (i < 5)
				{
					finalPosX = (i % 5) * 2 * e.sprite.getWidth();
					finalPosY = (i / 5) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(4) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i > 4 && i < 9)
				{
					finalPosX = (i % 4) * 2 * e.sprite.getWidth() + 65;
					finalPosY = 95;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(1) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i > 8 && i < 14)
				{
					finalPosX = (i % 5) * 2 * e.sprite.getWidth();
					finalPosY = 180;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(4) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}
			}
			break;

		case 5:
			// Formation 5: seven on top, i=7 alone at (6w, 3h), and i=8 to 13 in a row at y=1.5h
			// running from x=50 to 10w+50.
			for (int i = 0; i < HelicopterCount; i++)
			{
				Helicopter e = HelicopterPool.sharedHelicopterPool().obtainPoolItem();
				float finalPosX, finalPosY;

				if (i < 7)
				{
					finalPosX = (i % 7) * 2 * e.sprite.getWidth();
					finalPosY = (i / 7) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(6) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i == 7)
				{
					finalPosX = (i % 4) * 2 * e.sprite.getWidth();
					finalPosY = (i / 3) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(4) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}

				if (i > 7 && i < 14)
				{
					finalPosX = (i % 8) * 2 * e.sprite.getWidth() + 50;
					finalPosY = (i / 8) * e.sprite.getHeight() * 1.5f;

					Random r = new Random();
					e.sprite.setPosition((r.nextInt(2) == 0) ? -e.sprite.getWidth() * 3 : UIConstants.CAMERA_WIDTH + e.sprite.getWidth() * 3, (r.nextInt(1) + 1) * e.sprite.getHeight());
					e.sprite.setVisible(true);
					this.attachChild(e.sprite);

					e.sprite.registerEntityModifier(new MoveModifier(2f, e.sprite.getX(), finalPosX, e.sprite.getY(), finalPosY));

					helicopters.add(e);
				}
			}
			break;
		}
		float durationR, durationL, durationD, durationU, duration;
		// Difficulty 0 gives the slowest legs and path time, 1 faster, and any other value the
		// fastest; all figures are seconds.
		if (BaseActivity.getSharedInstance().getmDifficulty().getValue() == 0)
		{
			durationR = 1.0f;
			durationL = 1.25f;
			durationD = 2.0f;
			durationU = 0.75f;

			duration = 6.0f;
		}
		else if (BaseActivity.getSharedInstance().getmDifficulty().getValue() == 1)
		{
			durationR = 0.8f;
			durationL = 1.0f;
			durationD = 1.75f;
			durationU = 0.5f;

			duration = 5.0f;
		}
		else
		{
			durationR = 0.6f;
			durationL = 0.8f;
			durationD = 1.45f;
			durationU = 0.3f;

			duration = 4.0f;
		}

		this.setVisible(true);

		// Formations 1 and 4 sweep the layer right from x=50 to 350, down from y=0 to 50, left
		// back and up again; on difficulty 0 one loop takes 1 + 2 + 1.25 + 0.75 = 5 seconds.
		if (mRand == 4 || mRand == 1)
		{
			// Each horizontal leg's start listener sets the flip of every listed sprite: flipped
			// while moving right, unflipped while moving left.
			MoveXModifier movRight = new MoveXModifier(durationR, 50, 350, new IEntityModifier.IEntityModifierListener()
			{
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{

				}

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
					for (Helicopter heli : helicopters)
					{
						heli.sprite.setFlippedHorizontal(true);
					}
				}
			});
			MoveXModifier movLeft = new MoveXModifier(durationL, 350, 50, new IEntityModifier.IEntityModifierListener()
			{

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
				}

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
					for (Helicopter heli : helicopters)
					{
						heli.sprite.setFlippedHorizontal(false);
					}
				}
			});

			// The vertical legs have no listener, so sprites keep the flip set by the previous
			// horizontal leg.
			MoveYModifier moveDown = new MoveYModifier(durationD, 0, 50);
			MoveYModifier moveUp = new MoveYModifier(durationU, 50, 0);

			this.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(movRight, moveDown, movLeft, moveUp)));

		}

		if (mRand == 2 || mRand == 3)
		{
			// Same point as the first point of the path below.
			this.setPosition(20.0f, 10.0f);

			// Ten points run down, up, across and back around a 140 by 70 rectangle from (20,10),
			// ending with a dip to y=100; the second segment has zero length but still counts as a
			// waypoint.
			PathModifier.Path path = new PathModifier.Path(10).to(20.0f, 10.0f).to(20.0f, 80.0f).to(20.0f, 80.0f).to(20.0f, 10.0f).to(160.0f, 10.0f).to(160.0f, 80.0f).to(20.0f, 80.0f).to(20.0f, 10.0f).to(20.0f, 100.0f).to(20.0f, 10.0f);

			this.registerEntityModifier(new LoopEntityModifier(new PathModifier(duration, path, null, new PathModifier.IPathModifierListener()
			{
				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pItem, int pWaypointIndex)
				{
					// Waypoint 3 starts the rightward run from (20,10) to (160,10) and flips the
					// sprites; waypoint 5 starts the leftward run from (160,80) to (20,80) and
					// unflips them; waypoint 0 unflips them again at each loop start.
					switch (pWaypointIndex)
					{
					case 0:
						for (Helicopter heli : helicopters)
						{
							heli.sprite.setFlippedHorizontal(false);
						}
						break;
					case 3:
						for (Helicopter heli : helicopters)
						{
							heli.sprite.setFlippedHorizontal(true);
						}
						break;
					case 5:
						for (Helicopter heli : helicopters)
						{
							heli.sprite.setFlippedHorizontal(false);
						}
						break;
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pItem, int pWaypointIndex)
				{
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pItem)
				{
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pItem)
				{
				}

			})));

		}

		// Formations 0 and 5 swing the layer along a crossing zigzag, using one of two five-point
		// paths chosen by coin flip.
		if (mRand == 0 || mRand == 5)
		{
			this.setPosition(0.0f, 10.0f);

			PathModifier.Path path = new PathModifier.Path(5).to(0.0f, 10.0f).to(180.0f, 10.0f).to(-30.0f, 120.0f).to(180.0f, 120.0f).to(0.0f, 10.0f);

			Random r = new Random();

			if (r.nextInt(2) == 0)
			{
				// This path starts at (100,10) rather than at the position set above.
				path = new PathModifier.Path(5).to(100.0f, 10.0f).to(-30.0f, 140.0f).to(100.0f, 10.0f).to(190.0f, 120.0f).to(100.0f, 10.0f);
			}

			this.registerEntityModifier(new LoopEntityModifier(new PathModifier(duration, path, null, new PathModifier.IPathModifierListener()
			{
				@Override
				public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pItem, int pWaypointIndex)
				{
					// Both paths share these indices. On the default path, waypoint 1 starts the
					// diagonal from (180,10) to (-30,120) and flips the sprites, and waypoint 3
					// starts the return from (180,120) to (0,10) and unflips them.
					switch (pWaypointIndex)
					{
					case 0:
						for (Helicopter heli : helicopters)
						{
							heli.sprite.setFlippedHorizontal(false);
						}
						break;
					case 1:
						for (Helicopter heli : helicopters)
						{
							heli.sprite.setFlippedHorizontal(true);
						}
						break;
					case 3:
						for (Helicopter heli : helicopters)
						{
							heli.sprite.setFlippedHorizontal(false);
						}
						break;
					}
				}

				@Override
				public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pItem, int pWaypointIndex)
				{
				}

				@Override
				public void onPathStarted(PathModifier pPathModifier, IEntity pItem)
				{
				}

				@Override
				public void onPathFinished(PathModifier pPathModifier, IEntity pItem)
				{
				}
			})));
		}
	}

	/**
	 * Acts on the shared instance; purge comes first so the old wave is recycled before restart
	 * clears the list and obtains new helicopters.
	 */
	public static void purgeAndRestart()
	{
		instance.purge();
		instance.restart();
	}

	/**
	 * Recycles the wave and drops update handlers before the base class handles the detach.
	 */
	@Override
	public void onDetached()
	{
		purge();
		clearUpdateHandlers();
		super.onDetached();
	}
}

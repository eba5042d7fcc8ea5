// Stand-in for AndEngine (GLES2): an entity with an outline that can collide, written from this game's calls; draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IShape extends IEntity {
	boolean collidesWith(IShape pOtherShape);
}

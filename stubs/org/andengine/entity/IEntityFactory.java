// Stand-in for AndEngine (GLES2): makes the entity of a new particle, written from this game's calls; draws nothing.
package org.andengine.entity;

public interface IEntityFactory<T extends IEntity> {
	T create(float pX, float pY);
}

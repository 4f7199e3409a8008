package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: what the modifiers and the camera read and set on the entity
 * they work on.
 */
public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getAlpha();

	void setAlpha(float pAlpha);

	float getScaleX();

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);
}

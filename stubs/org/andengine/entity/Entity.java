package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.modifier.EntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Entity, the one base of every node: no rendering (there is no GL
 * here); it keeps the scene graph, the transform, the modifiers and the state that the game
 * reads. Position is the top-left corner in the parent's coordinates with y growing downward;
 * scale turns about the centre, rotation about the rotation centre (the centre unless set).
 */
public class Entity implements IEntity {
	protected float mWidth;
	protected float mHeight;

	private float mX;
	private float mY;
	private float mAlpha = 1;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private Float mRotationCenterX;
	private Float mRotationCenterY;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;
	private final float[] mColor = { 1, 1, 1 };
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mModifiers = new ArrayList<EntityModifier>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pX, final float pY) {
		this.mRotationCenterX = pX;
		this.mRotationCenterY = pY;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor[0] = pRed;
		this.mColor[1] = pGreen;
		this.mColor[2] = pBlue;
	}

	/** Kept for the callers; nothing is blended without GL. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public Entity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/**
	 * This stub does not check for an existing parent: the entity is appended here while it stays
	 * in its old parent's list, and that old parent's update then skips it because its parent
	 * field no longer matches. AndEngine's attachChild instead throws an IllegalStateException for
	 * an entity that already has a parent.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	/** Stable: children with equal z-index keep their order. */
	public void sortChildren() {
		Collections.sort(this.mChildren, new Comparator<Entity>() {
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	public void registerEntityModifier(final EntityModifier pModifier) {
		this.mModifiers.add(pModifier);
	}

	public void clearEntityModifiers() {
		this.mModifiers.clear();
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Modifiers, then children. Both are walked on a snapshot, since a modifier's callback may
	 * register, clear or detach; whatever was removed meanwhile is skipped.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final EntityModifier modifier : new ArrayList<EntityModifier>(this.mModifiers)) {
			if (this.mModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mModifiers.remove(modifier);
				}
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** The rotation centre in local coordinates: the centre unless setRotationCenter said otherwise. */
	private float getRotationCenterX() {
		return this.mRotationCenterX == null ? this.mWidth / 2 : this.mRotationCenterX;
	}

	private float getRotationCenterY() {
		return this.mRotationCenterY == null ? this.mHeight / 2 : this.mRotationCenterY;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float scaleCenterX = this.mWidth / 2;
		final float scaleCenterY = this.mHeight / 2;
		final float rotationCenterX = this.getRotationCenterX();
		final float rotationCenterY = this.getRotationCenterY();
		final float dx = scaleCenterX + (pX - scaleCenterX) * this.mScaleX - rotationCenterX;
		final float dy = scaleCenterY + (pY - scaleCenterY) * this.mScaleY - rotationCenterY;
		final double angle = Math.toRadians(this.mRotation);
		final float x = (float) (this.mX + rotationCenterX + dx * Math.cos(angle) - dy * Math.sin(angle));
		final float y = (float) (this.mY + rotationCenterY + dx * Math.sin(angle) + dy * Math.cos(angle));
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] inParent = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		final float scaleCenterX = this.mWidth / 2;
		final float scaleCenterY = this.mHeight / 2;
		final float rotationCenterX = this.getRotationCenterX();
		final float rotationCenterY = this.getRotationCenterY();
		final float dx = inParent[0] - this.mX - rotationCenterX;
		final float dy = inParent[1] - this.mY - rotationCenterY;
		final double angle = Math.toRadians(-this.mRotation);
		final float x = (float) (rotationCenterX + dx * Math.cos(angle) - dy * Math.sin(angle));
		final float y = (float) (rotationCenterY + dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { scaleCenterX + (x - scaleCenterX) / this.mScaleX, scaleCenterY + (y - scaleCenterY) / this.mScaleY };
	}

	/** Whether a point in scene coordinates falls on this entity's own area. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}
}

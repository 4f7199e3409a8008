package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's LoopEntityModifier: restarts its modifier each time it ends, for ever
 * or a number of times. The modifier is taken as it is, not restarted first; time left over when
 * it ends goes on into the next round in the same update.
 */
public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final EntityModifier pModifier) {
		this(pModifier, -1);
	}

	public LoopEntityModifier(final EntityModifier pModifier, final int pLoopCount) {
		super(0, null);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	protected float step(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (!this.isDone()) {
			final float used = this.mModifier.onUpdate(remaining, pItem);
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (this.isDone()) {
				break;
			}
			this.mModifier.reset();
			remaining -= used;
			if (remaining <= 0 || used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	protected boolean isDone() {
		return this.mLoopCount >= 0 && this.mLoop >= this.mLoopCount;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mModifier.reset();
	}
}

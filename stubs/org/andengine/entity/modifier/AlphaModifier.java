package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's AlphaModifier: fades the entity's alpha from one value to another. */
public class AlphaModifier extends EntityModifier {
	private final float mFrom;
	private final float mTo;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null);
		this.mFrom = pFromAlpha;
		this.mTo = pToAlpha;
	}

	/** A new modifier with the same duration and values, for another entity. */
	public AlphaModifier deepCopy() {
		return new AlphaModifier(this.mDuration, this.mFrom, this.mTo);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		pItem.setAlpha(this.mFrom + (this.mTo - this.mFrom) * pPercentageDone);
	}
}

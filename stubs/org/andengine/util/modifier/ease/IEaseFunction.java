package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's IEaseFunction: the eased fraction of a timed modifier's run. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}

package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseCircularInOut: slow at both ends along a quarter circle each. */
public class EaseCircularInOut implements IEaseFunction {
	private static final EaseCircularInOut INSTANCE = new EaseCircularInOut();

	public static EaseCircularInOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		float t = 2 * pSecondsElapsed / pDuration;
		if (t < 1) {
			return (float) (-0.5 * (Math.sqrt(1 - t * t) - 1));
		}
		t -= 2;
		return (float) (0.5 * (Math.sqrt(1 - t * t) + 1));
	}
}

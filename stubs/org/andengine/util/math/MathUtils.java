package org.andengine.util.math;

import java.util.Random;

/** Stand-in for AndEngine's MathUtils: random whole numbers. */
public class MathUtils {
	private static final Random RANDOM = new Random();

	/** A number from pMin to pMax, both included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}
}

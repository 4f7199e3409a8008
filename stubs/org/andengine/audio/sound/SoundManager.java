package org.andengine.audio.sound;

import android.media.SoundPool;

/** Stand-in for AndEngine's SoundManager: an android.media.SoundPool when the engine needs sound. */
public class SoundManager {
	private final SoundPool mSoundPool;

	public SoundManager(final boolean pNeedsSound) {
		this.mSoundPool = pNeedsSound ? new SoundPool.Builder().setMaxStreams(5).build() : null;
	}

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}

/*
 * Loads sounds from the assets "sonidos" folder into a cache keyed by name, and plays them by
 * name.
 */
package com.draralia.slotdroid.resources;

import android.util.Log;

import com.draralia.slotdroid.activities.ActivityGameBasic;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class ResourceSounds {
	
	private Map<String, Sound> hashSonidos;
	private final ActivityGameBasic activity;
	
	public ResourceSounds(ActivityGameBasic activity) {
		this.activity = activity;
		this.hashSonidos = new HashMap<String, Sound>();
	}
	
	public void load (String nombreSonido, String extension, float volume) {
		Sound sonido;
	
		// A name already cached is skipped, so a second load with another extension or volume
		// keeps the first sound.
		if (!hashSonidos.containsKey(nombreSonido)){
			try {
				sonido = SoundFactory.createSoundFromAsset(activity.getEngine().getSoundManager(), activity, "sonidos/"+ nombreSonido + "." + extension);
				sonido.setVolume(volume);
				this.hashSonidos.put(nombreSonido, sonido);
				Log.e("SONIDO","Cargo en "+nombreSonido);
			} catch (IOException exception) {
				Log.e("ERROR","Cargo mal el sonido");
				exception.printStackTrace();
			}
		}
	}
	
	public void play (String nombreSonido) {
		try {
			// For a name that was never loaded, get returns null. The resulting
			// NullPointerException is caught and logged instead of thrown.
			hashSonidos.get(nombreSonido).play();
		} catch (Exception e) {
			Log.e("ERROR","No he podido hacer play en el sonido "+nombreSonido);
		}
	}
	
}

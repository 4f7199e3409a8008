/*
 * Builds one option button per label and passes each label's index as the button's position, which
 * picks its car texture and its row. doAttachs adds every button to the scene, which also starts
 * its entry slide, and startAnimations replays that slide for all of them.
 */
package com.draralia.slotdroid.resources.menu;

import com.draralia.slotdroid.R;
import com.draralia.slotdroid.activities.ActivityGameMenuMain;

//Botones de Play, Tutorial, Rate y Facebook
public class ResourceMenuOpciones {

    private ResourceMenuOpcionesGraphics[] opciones;
    private String[] textos;

    public ResourceMenuOpciones(ActivityGameMenuMain activity) {

        if (!activity.getPaquete().isPremium()) {
            // Label order sets the row: index 0 is the top button and uses texture coche_0.
            textos = new String[]{activity.getString(R.string.start), activity.getString(R.string.tutorial),
                    activity.getString(R.string.rate), activity.getString(R.string.facebook)};
        } else {
            textos = new String[]{activity.getString(R.string.start), activity.getString(R.string.tutorial),
                    activity.getString(R.string.rate), activity.getString(R.string.facebook)};
        }

        //Generamos los 4 botones con textos para poder clickarlos
        opciones = new ResourceMenuOpcionesGraphics[textos.length];
        // One button per label, so the array length always matches textos.
        for (int i = 0; i < textos.length; i++)
            opciones[i] = new ResourceMenuOpcionesGraphics(activity, i, textos[i]);
    }

    public void doAttachs() {
        for (int i = 0; i < opciones.length; i++)
            opciones[i].doAttachs();
    }

    public void startAnimations() {
        for (int i = 0; i < opciones.length; i++)
            opciones[i].startAnimation();
    }


}

package com.draralia.slotdroid.resources.menu;

import com.draralia.slotdroid.activities.ActivityGameSeleccionCircuito;

//Flechas que indican moverse en el menú principal a la selección del nivel
public class ResourceMenuFlechasLevel {

    /**
     * left is built with right=false, which mirrors it and places it 20 px from the left edge.
     */
    private GraphicMenuFlechaLevel left, right;

    public ResourceMenuFlechasLevel(ActivityGameSeleccionCircuito activity) {
        left = new GraphicMenuFlechaLevel(activity, false);
        right = new GraphicMenuFlechaLevel(activity, true);
    }

    public void doAttachs() {
        left.doAttachs();
        right.doAttachs();
    }
}

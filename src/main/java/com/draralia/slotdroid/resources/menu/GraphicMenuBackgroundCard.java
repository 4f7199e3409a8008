package com.draralia.slotdroid.resources.menu;

import javax.microedition.khronos.opengles.GL10;

import com.draralia.slotdroid.activities.ActivityGameSeleccionCircuito;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.input.touch.TouchEvent;

//Fondos de cada uno de los circuitos en la elección del nivel
public class GraphicMenuBackgroundCard extends GUtilsGraphicsSpriteAndEngine {

    private ActivityGameSeleccionCircuito activity;
    private int card;

    /**
     * card is the value handed back to loadCard when this background is pressed.
     */
    public GraphicMenuBackgroundCard(ActivityGameSeleccionCircuito activity, int card) {
        super(activity, activity.getTexture("cuadrado"));
        this.activity = activity;
        this.card = card;

        setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    //si se toca ejecuta la acción de elegir uno u otro
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        // Only the press loads the card. Returning true claims every touch event, so none of them
        // reach touch areas underneath.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
            this.activity.loadCard(card);
        }
        return true;
    }
}

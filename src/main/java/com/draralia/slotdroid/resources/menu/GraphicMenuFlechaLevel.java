/*
 * A touchable arrow for the level-selection screen, paired with a hidden pressed-look sprite at
 * the same spot. The constructor puts it on the right or left edge and mirrors both sprites for
 * the left arrow. doAttachs must run before the arrow is seen or touched. A press asks the
 * activity to move in the arrow's direction, plays a sound and swaps in the pressed sprite; a
 * release swaps back.
 */
package com.draralia.slotdroid.resources.menu;

import com.draralia.slotdroid.activities.ActivityGameSeleccionCircuito;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.input.touch.TouchEvent;

//Son dos flechas una para cada uno de los lados
public class GraphicMenuFlechaLevel extends GUtilsGraphicsSpriteAndEngine{

    private GUtilsGraphicsSpriteAndEngine flecha_down;
    private ActivityGameSeleccionCircuito activity;
    private boolean right;

    public GraphicMenuFlechaLevel(ActivityGameSeleccionCircuito activity, boolean right) {
        super(activity, activity.getTexture("flecha"));
        this.flecha_down = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("flecha_down"));

        this.activity = activity;

        // Vertically centred on 240 and then shifted down 20, e.g. a height of 100 gives y = 240 -
        // 50 + 20 = 210.
        float y = 240 - getHeight()/2 + 20;
        if (right){
            //Flecha derecha
            setPosition(ConstantsGeneric.CAMERA_WIDTH - getWidth() - 20, y);
        } else {
            //Flecha izquierda
            setPosition(20, y);
            this.setFlippedHorizontal(true);
            // The pressed sprite is mirrored too, so the swap on touch does not flip the arrow.
            this.flecha_down.setFlippedHorizontal(true);
        }

        this.right = right;

        this.flecha_down.setVisible(false);
        // This must come after setPosition above, so the pressed sprite copies the arrow's final
        // place.
        this.flecha_down.setPosition(getX(), getY());
    }

    public void doAttachs() {
        activity.getScene().registerTouchArea(this);
        // The pressed sprite is attached first, so it sits under the arrow, and only the arrow
        // itself is a touch area.
        activity.getScene().attachChild(flecha_down);
        activity.getScene().attachChild(this);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
            activity.mover(right);
            activity.getSounds().play("slide_1");
            setVisible(false);
            flecha_down.setVisible(true);
        } else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
            flecha_down.setVisible(false);
            setVisible(true);
        }
        return true;
    }


}

/*
 * A menu option drawn as a car sprite with a shadowed label to its right. Tapping either the car
 * or the label runs doToca, which matches the label against string resources to build an Intent,
 * slides the button off to the left and starts that Intent when the slide ends. startAnimation
 * puts the button just off screen on the left and slides it in to x = 60. The label is a touch
 * area from doAttachs on, while the car becomes one only once its entry slide is done.
 */
package com.draralia.slotdroid.resources.menu;

import android.content.Intent;
import android.net.Uri;

import com.draralia.slotdroid.R;
import com.draralia.slotdroid.activities.ActivityGameMenuMain;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackInOut;

//Cada uno de los botones
public class ResourceMenuOpcionesGraphics extends GUtilsGraphicsSpriteAndEngine {

    private ActivityGameMenuMain activity;
    private int pos;
    private String txt;
    private Text texto, textoSombra;
    // True from a tap until the option enters again, so further taps start no second exit.
    private boolean saliendo = false;

    public ResourceMenuOpcionesGraphics(ActivityGameMenuMain activity, int pos, String txt) {
        // The texture name comes from the position, so positions 0 to 3 need textures coche_0 to
        // coche_3.
        super(activity, activity.getTexture("coche_" + pos));
        this.activity = activity;

        this.pos = pos;
        this.txt = txt;

        setScale(0.7f);

        //Generamos el texto sombra y sobre ella el texto
        textoSombra = new Text(0, 0, activity.getFontSombra().getFont(), txt,
                activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
                    doToca();
                }
                return true;
            }
        };
        // The main text is a child of the shadow text, drawn offset by (-5, 2) from it.
        texto = new Text(-5, 2, activity.getFont().getFont(), txt,
                activity.getVertexBufferObjectManager());

        // The shadow text becomes a child of this sprite, so this is in the sprite's local space:
        // 10 past its right edge and centred vertically.
        textoSombra.setPosition(getWidth() + 10, getHeight()/2 - texto.getHeight()/2);
    }

    //Agregamos el botón y sus textos a la escena
    public void doAttachs() {
        textoSombra.attachChild(texto);
        attachChild(textoSombra);
        activity.getScene().attachChild(this);
        // The label stays a touch area for good, while the car's touch area is switched by the
        // entry slide.
        activity.getScene().registerTouchArea(textoSombra);
        startAnimation();
    }

    //Colocamos el botón fuera de la pantalla y lo hacemos entrar, más tarde cuanto más abajo esté
    public void startAnimation(){
        // The start x hides the whole sprite plus 20; rows are SEPARACION_OPC_MENU apart, starting
        // at y = 50.
        setPosition(-getWidth() - 20, pos*ConstantsGeneric.SEPARACION_OPC_MENU + 50);
        // Reset so a button that slid out can be tapped again once it has re-entered.
        saliendo = false;
        final ResourceMenuOpcionesGraphics graphics = this;
        // Duration grows with position: pos 0 takes 0.6 s and pos 3 takes 1.2 s, so lower buttons
        // arrive later.
        final MoveModifier entrar = new MoveModifier(pos*0.2f+0.6f, getX(), 60, getY(),
                getY(), EaseBackInOut.getInstance()){
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                activity.getScene().registerTouchArea(graphics);
            }

            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
                // The car ignores touches while it is moving in.
                activity.getScene().unregisterTouchArea(graphics);
            }
        };
        registerEntityModifier(entrar);
    }

    //Dependiendo de la opción así lo ejecuta
    private void doToca() {
        // Taps during the exit slide are ignored until startAnimation clears the flag.
        if (saliendo) {
            return;
        }
        saliendo = true;
        Intent myIntent = null;
        // The action is chosen by comparing the shown label with string resources, so labels must
        // come from those same resources.
        if (txt.equals(activity.getString(R.string.start))) {
            myIntent = new Intent();
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String act = "ActivityGameSeleccionCircuito";
            // The target class name is built as package name + ".activities." + act.
            myIntent.setClassName(activity.getApplicationContext().getPackageName(),
                    activity.getApplicationContext().getPackageName() +
                            ".activities." + act);
        } if (txt.equals(activity.getString(R.string.tutorial))) {
            myIntent = new Intent();
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String act = "ActivityGamePlaying";

            myIntent.putExtra("circuito", 0);
            // The tutorial opens the playing activity with circuito 0 and clears the stored
            // helpShowed flag before it starts.
            activity.getShared().setVariableBoolean("helpShowed", false);

            myIntent.setClassName(activity.getApplicationContext().getPackageName(),
                    activity.getApplicationContext().getPackageName() +
                            ".activities." + act);
        } else if (txt.equals(activity.getString(R.string.create))) {
            myIntent = new Intent();
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String act = "ActivityGameCreateSlots";
            myIntent.setClassName(activity.getApplicationContext().getPackageName(),
                    activity.getApplicationContext().getPackageName() +
                            ".activities." + act);
        } else if (txt.equals(activity.getString(R.string.rate))) {
            // Opens the store page of the package name given by getPaquete.
            myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                    activity.getPaquete().getPaqueteName()));
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (txt.equals(activity.getString(R.string.facebook))) {
            myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleStudio"));
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A final copy is needed so the anonymous modifier below can read the Intent. The exit
        // distance covers the sprite, its label and 10 more, so both leave the screen.
        final Intent intent = myIntent;
        //Lo sacamos hacia la izquierda
        MoveModifier sacar = new MoveModifier(1f, getX(), -
                getWidth() - textoSombra.getWidth() - 10, getY(),
                getY(), EaseBackInOut.getInstance()){
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                // The activity starts only after the slide ends, so the button is seen leaving
                // first.
                activity.getApplicationContext().startActivity(intent);
            }
        };
        registerEntityModifier(sacar);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {

        // The car reacts like the label: only ACTION_DOWN runs doToca, and every touch is reported
        // as handled.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
            doToca();
        }
        return true;
    }


}

/*
 * Builds a title as one Text per character, in a row with 2 pixels between letters, and slides
 * each letter in from the left to a row centred on x = 400. The constructor measures the total
 * width sizeTotal, then initPositions works out each letter's start and end x and moves the
 * letters to their start. initAnimation adds a delayed slide per letter, and doAttachs puts the
 * letters in the scene.
 */
package com.draralia.slotdroid.resources.menu;

import com.draralia.slotdroid.activities.ActivityGameBasic;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseCircularInOut;

//Titulo del menu
public class ResourceTitulo {

    private ActivityGameBasic activity;
    private Text[] letras;
    private float sizeTotal = 0;

    private float[] posicionesIniciales, posicionesFinales;

    public ResourceTitulo(ActivityGameBasic activity, String cadena) {
        this.activity = activity;

        //Generamos una letra por letra
        letras = new Text[cadena.length()];

        //Lo ponemos en el centro
        float xIni = 400;

        posicionesIniciales = new float[letras.length];
        posicionesFinales = new float[letras.length];

        for (int i = 0; i < cadena.length(); i++) {
            letras[i] = new Text(0, 0, activity.getFuenteTitulo().getFont(),
                    cadena.substring(i, i + 1),
                    activity.getVertexBufferObjectManager());

            //Las colocamos una detrás de otra
            letras[i].setPosition(sizeTotal + xIni, 10);

            // The width also counts the 2-pixel gap after the last letter.
            sizeTotal+=letras[i].getWidth() + 2;
        }

        initPositions();
    }

    public void doAttachs() {
        //Las agregamos a la escena
        for (int i = 0; i < letras.length; i++) {
            activity.getScene().attachChild(letras[i]);
        }
    }

    public void initPositions(){
        // Rebuilds the same row as the constructor from scratch, so it can run again to reset
        // letters that have already moved.
        float xIni = 400, xAct = 0;
        for (int i = 0; i < letras.length; i++) {
            letras[i].setPosition(xIni + xAct, 10);

            posicionesIniciales[i] = letras[i].getX() - sizeTotal / 2 - 800;
            // E.g. a letter laid out at x = 400 with sizeTotal 200 ends at 300 and starts at -500,
            // 800 further left.
            posicionesFinales[i] = letras[i].getX() - sizeTotal / 2;

            letras[i].setPosition(posicionesIniciales[i], letras[i].getY());

            xAct+=letras[i].getWidth() + 2;
        }
    }

    public void initAnimation() {
        for (int i = 0; i < letras.length; i++) {
            //Cada letra entra desde la izquierda tras un retraso según su posición
            float del = (letras.length - i) / 8f;
            DelayModifier delay = new DelayModifier(del);
            final MoveModifier entrar = new MoveModifier(0.7f, posicionesIniciales[i],
                    posicionesFinales[i], letras[i].getY(),
                    letras[i].getY(), EaseCircularInOut.getInstance());

            // The wait runs before the 0.7 s slide, so each letter stays at its start until its
            // delay is over.
            SequenceEntityModifier seqModifier = new SequenceEntityModifier(delay, entrar);

            letras[i].registerEntityModifier(seqModifier);
        }
    }
}

/*
 * Drives the initial tutorial: holds five help texts, each with a target point for the pointer,
 * and one BackgroundHelp panel that shows them one at a time. The order of calls matters:
 * construct, then initialize once the scene exists, then attachChilds to put the panel, its text
 * and mano on the HUD, then showHelpInitials(0). Each later step is requested by the panel itself
 * when it is dismissed. Texts are word-wrapped to 20 characters before display.
 */
package com.draralia.slotdroid.util;

import android.graphics.Color;

import com.draralia.slotdroid.R;
import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsTrueType;

import java.util.ArrayList;

import org.andengine.entity.text.Text;

public class UtilHelps{

	private ArrayList<UtilHelpsBeanData> helpsListInicial;
	private BackgroundHelp backgroundInicial;
	private final ActivityGamePlaying activity;
	private Text helpText;
	private Text helpTextInitial;
	/**
	 * Rows are indexed by help step and hold the {x, y} target for mano; there must be at least as
	 * many rows as texts.
	 */
	private float[][] positions;

	public UtilHelps(ActivityGamePlaying activity){
		
		this.activity = activity;

		// Lista tutoriales iniciales
		String[] textosTutorialInicial = {
				activity.getString(R.string.help_ini_0),
				activity.getString(R.string.help_ini_1),
				activity.getString(R.string.help_ini_2),
				activity.getString(R.string.help_ini_3),
				activity.getString(R.string.help_ini_4)};
		
		// Posiciones de los objetos para los tutoriales iniciales
		positions = new float[][]{
				{-90f,0f},
				{540f,200f},
				{10f,100f},
				{670f,20f},
				{600f,20f}
		};		
		
		// Each bean gets its list index as its id, so step i and list position i always agree.
		helpsListInicial = new ArrayList<UtilHelpsBeanData>(textosTutorialInicial.length);
		
		for (int i=0; i<textosTutorialInicial.length;i++) {
			helpsListInicial.add(new UtilHelpsBeanData(i, textosTutorialInicial[i]));
		}
		
		GUtilsGraphicsTrueType fuenteSmall = new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_TUTORIAL, ConstantsGeneric.FONT_HELP_SIZE, Color.rgb(255,255,255), 1024, 128);
		// The last number of each Text is its character capacity, which must hold the wrapped text
		// including the added newlines.
		helpText = new Text(10, 20, fuenteSmall.getFont(), "", 200, activity.getVertexBufferObjectManager());
		helpText.setZIndex(500);
		helpTextInitial = new Text(10, 60, fuenteSmall.getFont(), "", 350, activity.getVertexBufferObjectManager());
		helpTextInitial.setZIndex(500);
	}
	
	public void initialize(){
		// The panel sits one z-index below the help text, so the text draws on top.
		backgroundInicial = new BackgroundHelp(activity, helpTextInitial.getZIndex()-1,"inicial");
		activity.getScene().registerTouchArea(backgroundInicial);
	}
	
	public void showHelpInitials(int actual){
		// Replacing the text on one shared Text object means only one step is visible at a time.
		helpTextInitial.setText(UtilHelps.wrap(helpsListInicial.get(actual).getText(), characters));
		backgroundInicial.setActual(actual);
		float esperar = 0f;
		// Only the first step waits, for 2 s; later steps enter as soon as the previous one has
		// left.
		if (actual==0) esperar = 2f;
		backgroundInicial.doEntrar(positions[actual][0], positions[actual][1], esperar);
	}
	
	/**
	 * Field initializers run before the constructor body, so this value is set before any call to
	 * wrap.
	 */
	private int characters = 20;
	
    /**
     * The text becomes a child of the panel, so it slides with it; mano is attached separately and
     * moves on its own.
     */
    public void attachChilds(){
		backgroundInicial.attachChild(helpTextInitial);
		activity.getHud().registerTouchArea(backgroundInicial);
		activity.getHud().attachChild(backgroundInicial);
		activity.getHud().attachChild(backgroundInicial.getMano());
	}	

	/**
	 * Recursive wrap that trims each piece. A newline within the first len characters splits there
	 * and becomes a blank line ("\n\n"). Otherwise the split is at the last space, tab or hyphen
	 * at or before len, or at len itself if there is none. For example, "abc def ghi" with len 5
	 * splits at 3, then "def ghi" splits at 3, giving "abc\ndef\nghi".
	 */
	public static String wrap(String in, int len){
	    // if input is less than len characters, just return the input
	    String in1 = in.trim();
	    
	    if (in1.length() < len) 
	        return in1;
	    
	    // check for newline in first len characters, if found, split there
	    if (in1.substring(0, len).contains("\n")) 
	        return in1.substring(0, in1.indexOf("\n")).trim() + "\n\n" + UtilHelps.wrap(in1.substring(in1.indexOf("\n") + 1), len);
	    
	    // Search for the last space, tab, or hyphen and split there
	    int place = Math.max(Math.max(in1.lastIndexOf(" ", len), in1.lastIndexOf("\t", len)), in1.lastIndexOf("-", len));
	    // No break found: split the word at len
	    if (place <= 0) place = len;

	    return in1.substring(0, place).trim() + "\n" + UtilHelps.wrap(in1.substring(place), len);
	}
	
	public ArrayList<UtilHelpsBeanData> getHelpListInicial() {
		return helpsListInicial;
	}

}

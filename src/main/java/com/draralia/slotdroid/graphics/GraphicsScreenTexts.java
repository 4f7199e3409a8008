/*
 * Shows short messages that drop from above the screen to the point (400, 240) and rise back out,
 * one string after another in the same tint. showText sets the text and colour, centres the entity
 * and registers a two-move sequence. When that sequence finishes, the entity is hidden, its
 * updates stop, and showText runs again with the remaining strings. The four colour helpers only
 * choose the RGB tint.
 */
package com.draralia.slotdroid.graphics;

import android.graphics.Color;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsTrueType;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class GraphicsScreenTexts extends Text {
	
	// ---------------------------------------------------
	// VARIABLES
	// ---------------------------------------------------
	private float pX;
	private float pY;
	
	// ---------------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------------
	
	public GraphicsScreenTexts(ActivityGamePlaying activity) {
		// Starts empty with room for 20 characters, hidden and left out of updates until showText
		// runs.
		super(0, 0, new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_MENU, ConstantsGeneric.FONT_MENU_SIZE, Color.WHITE, 512, 256).getFont(), "", 20, activity.getVertexBufferObjectManager());
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		this.setZIndex(1000);
	}
	
	// ---------------------------------------------------
	// NOT OVERWRITE METHODS
	// ---------------------------------------------------
	
	public void showText(final float r, final float g, final float b, final String... text) {
		// Needs at least one string, since text[0] is read here; only the first string is shown
		// now.
		this.setText(text[0]);
		this.setVisible(true);
		this.setIgnoreUpdate(false);
		this.setColor(r, g, b);
		// Measured after setText, so a text 200 wide gets pX = 400 - 100 = 300.
		pX = 400 - this.getWidth()/2;
		pY = 240 - this.getHeight()/2;
		this.setPosition(pX, -this.getHeight());
		// Each move lasts one second between -height, just above the top edge, and the centre, so
		// every string takes two seconds.
		MoveModifier entrar = new MoveModifier(1, pX, pX, -this.getHeight(), pY, EaseBackInOut.getInstance());
		MoveModifier salir = new MoveModifier(1, pX, pX, pY, -this.getHeight(), EaseBackInOut.getInstance());
		SequenceEntityModifier secuencia = new SequenceEntityModifier(entrar, salir){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				GraphicsScreenTexts.this.setVisible(false);
				GraphicsScreenTexts.this.setIgnoreUpdate(true);
				// For ("A", "B") this replays with ("B") in the same colour, then stops after B
				// has left.
				if(text.length>1) {
					String[] tmp = Arrays.copyOfRange(text, 1, text.length);
					GraphicsScreenTexts.this.showText(r, g, b, tmp);
				}
			}
		};
		this.registerEntityModifier(secuencia);
	}
	
	public void showTextGood(final String... text) {
		this.showText(0.6431373f, 1f, 0.37254903f, text);
	}	
	
	public void showTextWhite(final String... text) {
		this.showText(1f, 1f, 1, text);
	}
	
	public void showTextBad(final String... text) {
		this.showText(0.964705883f, 0.06666667f, 0.06666667f, text);		
	}
	public void showTextObject(final String... text) {
		this.showText(0.101960786f, 0.7254902f, 0.9882353f, text);		
	}
}

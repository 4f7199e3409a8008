/*
 * Runs the end-of-level results screen: a backdrop, a sliding panel sprite, score and best-score
 * texts with offset shadow copies, and the jugadorGana banner. The constructor builds everything
 * hidden or off-screen to the left. doAttachs nests each shadow in its text and puts everything on
 * the HUD. show() stores the outcome and best score in shared storage and starts a chain of
 * animations in which each step's finish starts the next. Once the best score settles, a tap makes
 * onAreaTouched slide everything out and finish the activity.
 */
package com.draralia.slotdroid.resources;

import android.graphics.Color;

import com.draralia.slotdroid.R;
import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.oman.gameutilsanengine.GUtilsGraphicsTrueType;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class ResourceEntreFases extends GUtilsGraphicsSpriteAndEngine {
	private ActivityGamePlaying activity;
	private Text puntos;
	private Text puntosS;
	private Text hiscore;
	private Text hiscoreS;
	private Text puntosActuales;
	private Text puntosActualesS;
	private Text puntosHiscore;
	private Text puntosHiscoreS;
	/**
	 * Set true when the entry chain settles and false on the first tap after that, so the exit
	 * runs only once and never before the panel is shown.
	 */
	private boolean activo = false;
	private Text jugadorGana;
	/**
	 * jugadorGana starts at 25 times its size and shrinks to 2 in show().
	 */
	private float scaleTextoJugadorGana = 25;
	private GUtilsGraphicsSpriteAndEngine fondoAlpha;
	public ResourceEntreFases(ActivityGamePlaying activity) {
		super(activity, activity.getTexture("cuadrado"));
		GUtilsGraphicsTrueType fuentePuntos = new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_ENTREFASES, ConstantsGeneric.FONT_ENTREFASES_SIZE, Color.rgb(50, 50, 50), 512, 256);
		GUtilsGraphicsTrueType fuentePuntosSombra = new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_ENTREFASES, ConstantsGeneric.FONT_ENTREFASES_SIZE, Color.rgb(218, 200, 127), 512, 256);
		fuentePuntos.getFont().prepareLetters(ConstantsGeneric.CARACTERES.toCharArray());
		fuentePuntosSombra.getFont().prepareLetters(ConstantsGeneric.CARACTERES.toCharArray());
		fondoAlpha = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("pixel_alpha"));
		// Scaled by the camera width and height and hidden until show(). Z-index 11199 sits just
		// under the panel (11200) and its texts (11201).
		fondoAlpha.setScale(ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT);
		fondoAlpha.setVisible(false);
		fondoAlpha.setZIndex(11199);
		float desp = 5;
		this.activity = activity;
		this.setScale(1.7f);
		// Starts two panel widths left of the origin, off-screen, with its centre at y = 240.
		this.setPosition(-this.getWidth()*2, 240-this.getHeight()/2);
		puntos = new Text(0, 0, fuentePuntos.getFont(), activity.getString(R.string.points), activity.getVertexBufferObjectManager());
		// Each S copy uses the second font at a 5-pixel offset. doAttachs makes it a child of its
		// text, so it follows every move and scale.
		puntosS = new Text(desp, desp, fuentePuntosSombra.getFont(), activity.getString(R.string.points), activity.getVertexBufferObjectManager());
		hiscore = new Text(0, 0, fuentePuntos.getFont(), activity.getString(R.string.hiscore), activity.getVertexBufferObjectManager());
		hiscoreS = new Text(desp, desp, fuentePuntosSombra.getFont(), activity.getString(R.string.hiscore), activity.getVertexBufferObjectManager());
		// Score texts start as "0000" with room for four characters.
		puntosActuales = new Text(0, 0, fuentePuntos.getFont(), "0000", 4, activity.getVertexBufferObjectManager());
		puntosActualesS = new Text(desp, desp, fuentePuntosSombra.getFont(), "0000", 4, activity.getVertexBufferObjectManager());
		puntosHiscore = new Text(0, 0, fuentePuntos.getFont(), "0000", 4, activity.getVertexBufferObjectManager());
		puntosHiscoreS = new Text(desp, desp, fuentePuntosSombra.getFont(), "0000", 4, activity.getVertexBufferObjectManager());
		jugadorGana = new Text(0, 0, fuentePuntosSombra.getFont(), activity.getString(R.string.youwin), 20, activity.getVertexBufferObjectManager());
		jugadorGana.setPosition(400 - jugadorGana.getWidth()/2, 240-jugadorGana.getHeight()/2);
		jugadorGana.setRotation(-28);
		jugadorGana.setVisible(false);
		jugadorGana.setScale(scaleTextoJugadorGana);
		// The four texts wait just off the left edge, 20 pixels past their own width, at 0, 60,
		// 160 and 220 below the panel top.
		puntos.setPosition(-puntos.getWidth()-20, 240-this.getHeight()/2);
		puntosActuales.setPosition(-puntosActuales.getWidth()-20, 240-this.getHeight()/2 + 60);
		hiscore.setPosition(-hiscore.getWidth()-20, 240-this.getHeight()/2 + 160);
		puntosHiscore.setPosition(-puntosHiscore.getWidth()-20, 240-this.getHeight()/2 + 220);
		this.setZIndex(11200);
		this.puntosHiscore.setZIndex(11201);
		this.hiscore.setZIndex(11201);
		this.puntos.setZIndex(11201);
		this.puntosActuales.setZIndex(11201);
		
	}
	
	public void doAttachs() {
		// Shadows become children so they inherit their text's position and scale. The panel is
		// the touch area that ends this screen.
		puntos.attachChild(puntosS);
		hiscore.attachChild(hiscoreS);
		puntosActuales.attachChild(puntosActualesS);
		puntosHiscore.attachChild(puntosHiscoreS);
		activity.getHud().attachChild(fondoAlpha);
		activity.getHud().attachChild(this);
		activity.getHud().attachChild(puntos);
		activity.getHud().attachChild(hiscore);
		activity.getHud().attachChild(puntosHiscore);
		activity.getHud().attachChild(puntosActuales);
		activity.getHud().attachChild(jugadorGana);
		activity.getHud().registerTouchArea(this);
	}

	public void show() {
		activity.getScene().sortChildren();
		// Only a positive score counts as a win and unlocks the next circuit. For example,
		// circuito 3 stores max_level 4, unless a higher level is already stored. The launching
		// intent must carry "circuito".
		if(activity.getMarcadores().getPoints()>0) {
			activity.getShared().setVariableInt(ConstantsGeneric.VARIABLE_MAX_LEVEL, Math.max(activity.getShared().getVariableInt(ConstantsGeneric.VARIABLE_MAX_LEVEL), activity.getIntent().getExtras().getInt("circuito")+1));
			jugadorGana.setText(activity.getString(R.string.youwin));
		} else {
			jugadorGana.setText(activity.getString(R.string.youlost));
		}
		
		// The text and its shadow are separate Text objects, so both need the same value.
		puntosActuales.setText(activity.getMarcadores().getPoints()+"");
		puntosActualesS.setText(activity.getMarcadores().getPoints()+"");
		// The best score so far is stored as "hiscore" and shown below the points.
		if(activity.getMarcadores().getPoints()>activity.getShared().getVariableInt("hiscore")) {
			activity.getShared().setVariableInt("hiscore", activity.getMarcadores().getPoints());
		}
		puntosHiscore.setText(activity.getShared().getVariableInt("hiscore")+"");
		puntosHiscoreS.setText(activity.getShared().getVariableInt("hiscore")+"");
		fondoAlpha.setVisible(true);
		// The modifiers are built in reverse order because each finish callback registers the next
		// one, which must already exist. Run order: the panel slides in while rotating 0 to 359
		// (0.9 s); puntos slides to centre (0.9 s); the score centres and shrinks from 6 to 1 (0.3
		// s); hiscore slides in (0.9 s); the best score centres and shrinks (0.6 s). After 3.6 s
		// taps are enabled, and jugadorGana shrinks over one more second.
		final ScaleModifier jugadorGanaModifier = new ScaleModifier(1f, scaleTextoJugadorGana, 2){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				// jugadorGana stays hidden until its shrink actually begins.
				jugadorGana.setVisible(true);
			}
		};
		final ScaleModifier reducirHiscore = new ScaleModifier(0.6f, 6, 1){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				// Centred when scaling starts, using the width of the text set above; y is kept.
				puntosHiscore.setPosition(400 - puntosHiscore.getWidth()/2, puntosHiscore.getY());
			}

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				activo = true;
				jugadorGana.registerEntityModifier(jugadorGanaModifier);
			}
			
		};
			
		MoveModifier entrarHiscore = new MoveModifier(0.9f, hiscore.getX(), 400 - hiscore.getWidth()/2, hiscore.getY(), hiscore.getY(), EaseBackInOut.getInstance()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				puntosHiscore.registerEntityModifier(reducirHiscore);
			}

		};
		
		ScaleModifier reducirPuntos = new ScaleModifier(0.3f, 6, 1){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				puntosActuales.setPosition(400 - puntosActuales.getWidth()/2, puntosActuales.getY());
			}

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				hiscore.registerEntityModifier(entrarHiscore);
			}
			
		};
			
		MoveModifier entrarPuntos = new MoveModifier(0.9f, puntos.getX(), 400 - puntos.getWidth()/2, puntos.getY(), puntos.getY(), EaseBackInOut.getInstance()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				puntosActuales.registerEntityModifier(reducirPuntos);
			}

		};
				
		// Runs together with the rotation through ParallelEntityModifier, so both take 0.9 s.
		MoveModifier entrar = new MoveModifier(0.9f, -this.getWidth()*2, 400 - this.getWidth()/2, this.getY(), this.getY(), EaseBackInOut.getInstance()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				puntos.registerEntityModifier(entrarPuntos);
			}
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				
			}
		};
	
		RotationModifier rotate = new RotationModifier(0.9f, 0, 359, EaseBackInOut.getInstance());
		ParallelEntityModifier paralelo = new ParallelEntityModifier(rotate, entrar);
		this.registerEntityModifier(paralelo);
	}
	
	@Override
	public boolean onAreaTouched(
			final TouchEvent pSceneTouchEvent, 
			final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		
		// Exit order: the panel slides out (0.7 s), then puntos slides out (0.6 s) while the other
		// four texts leave alongside it. When puntos is off-screen the activity finishes;
		// fondoAlpha is not hidden on the way out.
		if(pSceneTouchEvent.isActionDown() && activo) {
			// Taps during the exit are ignored.
			activo = false;
			float time = 0.6f;
			final MoveModifier sacarPuntosActuales = new MoveModifier(time, puntosActuales.getX(), -puntosActuales.getWidth()-20, puntosActuales.getY(), puntosActuales.getY(), EaseBackInOut.getInstance()); 
			final MoveModifier sacarHiscores = new MoveModifier(time, hiscore.getX(), -hiscore.getWidth()-20, hiscore.getY(), hiscore.getY(), EaseBackInOut.getInstance());
			final MoveModifier sacarPuntosHiscores = new MoveModifier(time, puntosHiscore.getX(), -puntosHiscore.getWidth()-20, puntosHiscore.getY(), puntosHiscore.getY(), EaseBackInOut.getInstance());
			final MoveModifier sacarJugadorGana = new MoveModifier(time, jugadorGana.getX(), -jugadorGana.getWidth()-120, jugadorGana.getY(), jugadorGana.getY(), EaseBackInOut.getInstance());
			final MoveModifier sacarPuntos = new MoveModifier(time, puntos.getX(), -puntos.getWidth()-20, puntos.getY(), puntos.getY(), EaseBackInOut.getInstance()){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					activity.finish();
				}
				@Override
				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
					puntosActuales.registerEntityModifier(sacarPuntosActuales);
					puntosHiscore.registerEntityModifier(sacarPuntosHiscores);
					hiscore.registerEntityModifier(sacarHiscores);
					jugadorGana.registerEntityModifier(sacarJugadorGana);
				}
				
			};
			MoveModifier sacar = new MoveModifier(0.7f, this.getX(), 2*-this.getWidth(), this.getY(), this.getY(), EaseBackInOut.getInstance()){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					puntos.registerEntityModifier(sacarPuntos);
				}
			};
			this.registerEntityModifier(sacar);

		}
		// The touch is consumed even when the screen is not active.
		return true;
	}

}

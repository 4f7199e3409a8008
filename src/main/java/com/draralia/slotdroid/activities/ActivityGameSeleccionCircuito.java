/*
 * Runs the circuit selection screen. One card per circuit, each with a lock and a shadowed number,
 * hangs off a zero-length guide line that slides sideways to bring the selected card into view.
 * creaBuildableTextures must run before onCreateResources, because it creates utilScreen and
 * registers the card textures. onCreateScene builds the entity tree and makes unlocked cards
 * touchable, and onGameCreated scrolls to the saved card. mover changes the selection, stores it
 * under "actual" and animates the scroll, while loadCard starts the chosen circuit or opens a
 * store page.
 */
package com.draralia.slotdroid.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.draralia.slotdroid.R;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.resources.ResourceSounds;
import com.draralia.slotdroid.resources.menu.GraphicMenuBackgroundCard;
import com.draralia.slotdroid.resources.menu.ResourceMenuFlechasLevel;
import com.draralia.slotdroid.resources.menu.ResourceTitulo;
import com.draralia.slotdroid.util.UtilsScreen;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.oman.gameutilsanengine.GUtilsGraphicsTrueType;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.text.Text;
import org.andengine.ui.IGameInterface;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * Pantalla de selección de circuito.
 *
 */
public class ActivityGameSeleccionCircuito extends ActivityGameBasic{

	private ResourceMenuFlechasLevel flechas;
	private ResourceTitulo titulo;
	private ArrayList<GUtilsGraphicsSpriteAndEngine> cuadrados;
	private ArrayList<GUtilsGraphicsSpriteAndEngine> candados;
	private ArrayList<Text> numerosPistas;
	private ArrayList<Text> numerosPistasSombras;
	private GUtilsGraphicsSpriteAndEngine background;
	/**
	 * Parent of every card, so translating this single line scrolls all cards together.
	 */
	private Line lineaGuia;

	/**
	 * Index of the focused card, restored from and written back to the shared variable "actual".
	 */
	private int actual=0;

	/**
	 * True while a scroll animation runs, so mover ignores further calls until the MoveModifier
	 * finishes.
	 */
	private boolean moviendo = false;

	private GUtilsGraphicsTrueType fuente;
	private GUtilsGraphicsTrueType fuenteGrande;
	private GUtilsGraphicsTrueType fuenteGrandeRuedas;
	private GUtilsGraphicsTrueType fuenteGrandeRuedasSombras;

	private ResourceSounds sonidos;
	private UtilsScreen utilScreen;


	//Carga los recursos de la clase y avisa al callback cuando termina.
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback mOnCreateResourcesCallback)
			throws Exception {
		super.onCreateResources(mOnCreateResourcesCallback);

		// Restores the last focused card so the screen reopens where the user left it.
		actual=shared.getVariableInt("actual");

		titulo=new ResourceTitulo(this,getString(R.string.elige));
		/*
		 * Creadas las 2 fuentes tipo, la fuente y la fuenteGrande, y se
		 * aplican las fuentes en las variables internas de clase, para poder
		 * ser usadas(ver abajo).
		 */
		fuente = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, ConstantsGeneric.FONT_MENU_SIZE, Color.rgb(255, 255, 255));
		
		//metemos aqui una palabra para que una todas las letras
		fuenteGrande = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, ConstantsGeneric.FONT_MENU_SIZE, Color.rgb(255, 255, 255));
		// Prepares these glyphs in advance so texts drawn with them need no glyph creation later.
		fuenteGrande.getFont().prepareLetters("screen0123456789 ".toCharArray());
		
		fuenteGrandeRuedas = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, ConstantsGeneric.FONT_MENU_SIZE, Color.rgb(0, 0, 0),512,256);
		fuenteGrandeRuedas.getFont().prepareLetters("0123456789 ".toCharArray());
		
		// White glyphs at size 95 give the shadow copies behind the black circuit numbers built
		// with the font above.
		fuenteGrandeRuedasSombras = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, 95, Color.rgb(255, 255, 255),512,256);
		fuenteGrandeRuedasSombras.getFont().prepareLetters("0123456789 ".toCharArray());
		
		// The four lists are filled in step, so index i in each of them belongs to circuit i.
		cuadrados=new ArrayList<GUtilsGraphicsSpriteAndEngine>(utilScreen.getNumCircuitos(this));
		candados=new ArrayList<GUtilsGraphicsSpriteAndEngine>(utilScreen.getNumCircuitos(this));
		numerosPistas = new ArrayList<Text>(utilScreen.getNumCircuitos(this));
		numerosPistasSombras = new ArrayList<Text>(utilScreen.getNumCircuitos(this));
		
		sonidos=new ResourceSounds(this);
		sonidos.load("slide", "ogg", 0.1f);
		sonidos.load("slide_1", "ogg", 0.1f);

		lineaGuia=new Line(320, 140, 320, 140,1, getVertexBufferObjectManager());


		//Creo los cuadrados de los circuitos que se verán, sean alcanzables O NO
		GraphicMenuBackgroundCard cuadrado;
		GUtilsGraphicsSpriteAndEngine candado;
		Text numCircuito;
		Text numCircuitoSombra;
		float alpha;
		float posX=0;
		for(int i=0;i<utilScreen.getNumCircuitos(this);i++){
			cuadrado=new GraphicMenuBackgroundCard(this, i);

			alpha=1;
			// Only the saved card starts fully opaque; the others get the dimmed card alpha.
			if(i!=actual) {
				alpha=ConstantsGeneric.ALPHA_CARDS;
			}

			// Each card sits width-80 to the right of the previous one, shifted 50 left; with a
			// width of 300 the cards land at x=-50, 170 and 390.
			cuadrado.setPosition(posX-50,0);
			cuadrado.setAlpha(alpha);

			cuadrado.setScale(0.7f);
			
			//Cuadro de separación, concretamente ya que el cuadrado hijo está rotado,
			// y no se puede coger bien la posicion y el ancho del mismo
			posX=posX+cuadrado.getWidth()-80;

			
			candado=new GUtilsGraphicsSpriteAndEngine(this, getTexture("candado"));
			candado.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Centers the lock on its card by subtracting half sizes from the card's half sizes.
			candado.setPosition(cuadrado.getMediumWidth()-candado.getMediumWidth(),cuadrado.getMediumHeight()-candado.getMediumHeight());
			
			
			// Locks stay visible only on circuits beyond the unlocked maximum.
			if(tienePermiso(i)){
				candado.setVisible(false);
			}
			
			cuadrado.setAlpha(alpha);
			candados.add(candado);
			cuadrados.add(cuadrado);
			
			numCircuito=new Text(0,0,fuenteGrandeRuedas.getFont(),i+1+"", getVertexBufferObjectManager());
			// Centers the number on its card using half of the text's width and height.
			numCircuito.setPosition(cuadrados.get(i).getMediumWidth()-numCircuito.getWidth()/2,cuadrados.get(i).getMediumHeight()-numCircuito.getHeight()/2);
			numCircuito.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			numCircuito.setAlpha(alpha);
			
			numCircuitoSombra=new Text(0,0,fuenteGrandeRuedasSombras.getFont(),i+1+"", getVertexBufferObjectManager());
			// The shadow becomes a child of the number in onCreateScene, so 0,0 places it at the
			// number's own origin.
			numCircuitoSombra.setPosition(0,0);
			numCircuitoSombra.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			numCircuitoSombra.setAlpha(alpha);
			
			numerosPistas.add(numCircuito);
			numerosPistasSombras.add(numCircuitoSombra);
		}

		flechas=new ResourceMenuFlechasLevel(this);


		background = new GUtilsGraphicsSpriteAndEngine(this, getTexture("asfalto_2"));
			
		mOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	/**
	 * A circuit is playable when its index is at most the stored maximum level; a maximum of 0
	 * unlocks circuit 0 alone.
	 */
	private boolean tienePermiso(int cir){
		//Donde poder jugar:
		return cir<=shared.getVariableInt(ConstantsGeneric.VARIABLE_MAX_LEVEL);
	}
	
	/**
	 * Pulses the focused card up to scale 1.4 and back over 0.4 s, then acts on card: an index
	 * below the circuit count starts that circuit, the index equal to the count opens a store
	 * page, and larger values do nothing.
	 */
	public void loadCard(final int card){
		ScaleModifier esp=new ScaleModifier(0.2f,cuadrados.get(actual).getScaleX(),1.4f);
		ScaleModifier frent=new ScaleModifier(0.2f,1.4f,cuadrados.get(actual).getScaleX());

		if(card<utilScreen.getNumCircuitos(this)){
			cuadrados.get(actual).registerEntityModifier(new SequenceEntityModifier(esp,frent){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);

					Intent myIntent = new Intent();
					myIntent.setClassName(getApplicationContext().getPackageName(),
							getApplicationContext().getPackageName()+".activities.ActivityGamePlaying");
					// The activity is started from the application context, which needs the
					// new-task flag.
					myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					myIntent.putExtra("circuito", card);

					getApplicationContext().startActivity(myIntent);
					// Closes the selection screen so it is not left behind the race.
					finish();

				}
			});
		}else if(card==utilScreen.getNumCircuitos(this)){
			
		    cuadrados.get(actual).registerEntityModifier(new SequenceEntityModifier(esp,frent){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				final String tAuthor = "com.draralia.anatomy4kidspremium";
				// Opens the store's details page through a market: URI instead of an in-app
				// activity.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+tAuthor));
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				getApplicationContext().startActivity(myIntent);

			}
		});
			
		}
	}
	
	/**
	 * En base a las formas creadas en onCreateResources(), se crean las Scenes llamando a los métodos
	 * al parámetro mOnCreateSceneCallback.
	 * 
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback mOnCreateSceneCallback)throws Exception {
		super.onCreateScene(mOnCreateSceneCallback);

		mGameScene.attachChild(background);
		mGameScene.attachChild(lineaGuia);

		
		
		// Builds the tree shadow→number→card and lock→card, then hangs each card on the guide line
		// so one move shifts them all.
		for(int i=0;i<cuadrados.size();i++){
			
			numerosPistas.get(i).attachChild(numerosPistasSombras.get(i));
			cuadrados.get(i).attachChild(numerosPistas.get(i));
			cuadrados.get(i).attachChild(candados.get(i));
			lineaGuia.attachChild(cuadrados.get(i));
		}
		flechas.doAttachs();


		// Only unlocked cards are registered for touch, so locked ones never react to taps.
		for(int i=0;i<cuadrados.size();i++){
			if(tienePermiso(i))
				getScene().registerTouchArea(cuadrados.get(i));
				
		}

		titulo.doAttachs();

		titulo.initAnimation();

		// Reorders the scene's children by their z-index after all attachments.
		mGameScene.sortChildren();
		mOnCreateSceneCallback.onCreateSceneFinished(mGameScene);
	}

	public void mover(boolean right){
		boolean puedoMover=false;
		float gradosOrigen=0;
		float gradosFin=0;
		if(!moviendo){
			moviendo=true;
			gradosFin=359;
			// One step equals the card spacing used in onCreateResources, so one move brings the
			// next card into view.
			float despl=cuadrados.get(0).getWidth()-80;
			// Moving right shifts the line left by one step and spins the cards from 359 back to 0
			// degrees; moving left keeps the positive shift and spins 0 to 359.
			if(right && (actual+1)<cuadrados.size()){
				despl=-despl;
				actual++;
				puedoMover=true;
				gradosOrigen=359;
				gradosFin=0;
			}else 
				if(!right && actual>0){
					actual--;
					puedoMover=true;
				}else {
					// At either end nothing moves, so the flag is cleared here instead of by the
					// finished animation.
					moviendo=false;
					despl=0;
				}
			// The index is saved even when it did not change.
			shared.setVariableInt("actual", actual);
			if(puedoMover){
				// Drops any unfinished scroll so two MoveModifiers never act on the line together.
				lineaGuia.clearEntityModifiers();

				MoveModifier mover=new MoveModifier(0.5f, lineaGuia.getX1(),
						lineaGuia.getX1()+despl, lineaGuia.getY1(), lineaGuia.getY1(),EaseBackInOut.getInstance()){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						moviendo=false;
					}

				};

				lineaGuia.registerEntityModifier(mover);
				
				for(int i=0;i<cuadrados.size();i++){
					float valpha=1;
					if(i!=actual) {
						// Only neighbours stay dimly visible; with actual=2, card 2 gets alpha 1,
						// cards 1 and 3 the dimmed alpha, and all others fade to 0.
						if(Math.abs(i-actual)>1) 
							valpha=0;
						else 
							valpha=ConstantsGeneric.ALPHA_CARDS;
					}
					AlphaModifier alpha=new AlphaModifier(0.5f, cuadrados.get(i).getAlpha(),valpha);
					RotationModifier rotate = new RotationModifier(0.14f, gradosOrigen,gradosFin);
					// Three spins of 0.14 s take 0.42 s, ending within the 0.5 s fade that runs
					// beside them.
					LoopEntityModifier loop=new LoopEntityModifier(rotate,3);
					
					ParallelEntityModifier paraleloGirar = new ParallelEntityModifier(alpha,
							loop);
					
					
					cuadrados.get(i).registerEntityModifier(paraleloGirar);
					// Each child gets its own copy, since a modifier instance keeps its own
					// elapsed time and cannot drive several entities.
					numerosPistas.get(i).registerEntityModifier(alpha.deepCopy());
					candados.get(i).registerEntityModifier(alpha.deepCopy());
					numerosPistasSombras.get(i).registerEntityModifier(alpha.deepCopy());
					
				}

			}
		}
	}

	/**
	 * Es necesario añadir los recursos de imagen que serán cargados para
	 * ser usados en el método onCreateResources en base a un buildableBitmapTextureAtlas para construir
	 * texturas de juego.
	 */
	@Override
	protected void creaBuildableTextures() {
		// utilScreen is created here because this runs before onCreateResources, which already
		// needs the circuit count.
		utilScreen = new UtilsScreen();
		this.setSize(1024, 1024);
		texturePaths=new String[]{
				"grf/menu/cuadrado.png",
				"grf/menu/flecha.png",
				"grf/menu/flecha_down.png",
				"grf/menu/candado.png"
		};

		super.creaBuildableTextures();
		listaBuildable.addTexture(this, new String[]{
				"grf/game/backgrounds/asfalto_2.jpg",
				},1024,512);
		
		// Card textures are looked up by circuit index, from circuito_0 to circuito_(count-1).
		String circ[] = new String[utilScreen.getNumCircuitos(this)];
		for(int i=0; i<utilScreen.getNumCircuitos(this);i++){
			circ[i] = "grf/menu/circuitos/circuito_"+i+".jpg";
		}
		listaBuildable.addTexture(this,circ ,1024,512);


	}

	@Override
	public void onGameCreated() {
		super.onGameCreated();
		// Scrolls from the start to the saved card, taking longer the farther it is; with actual=3
		// the line moves -3·(width-80) over 0.1+3·0.2 = 0.7 s.
		float despl=-actual*(cuadrados.get(0).getWidth()-80);
		float x=lineaGuia.getX1();
		float y=lineaGuia.getY1();
		float time=0.1f+actual*0.2f;
		lineaGuia.registerEntityModifier(new MoveModifier(time, x,x+despl, y, y,
				EaseBackInOut.getInstance()));
		
		cuadrados.get(actual).registerEntityModifier(new AlphaModifier(time, 
				cuadrados.get(actual).getAlpha(),1));
	}

	/**
	 * Gives other components the index of the currently focused card.
	 */
	public int getActual(){
		return actual;
	}
	
	public GUtilsGraphicsTrueType getFont(){
		return fuente;	
	}

	public GUtilsGraphicsTrueType getBigFont(){
		return fuenteGrande;	
	}
	
	public ResourceSounds getSounds(){
		return sonidos;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}

/*
 * Main menu screen: it packs the asphalt background and four car images, builds two fonts, a
 * background sprite, the menu options and a title, then attaches them with the title animating.
 * onPause and onResume restart the option and title animations around the activity lifecycle.
 */
package com.draralia.slotdroid.activities;

import android.graphics.Color;

import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.resources.menu.ResourceMenuOpciones;
import com.draralia.slotdroid.resources.menu.ResourceTitulo;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.oman.gameutilsanengine.GUtilsGraphicsTrueType;

public class ActivityGameMenuMain extends ActivityGameBasic {

	private ResourceMenuOpciones opcionesMenu;

	private ResourceTitulo titulo;
	private GUtilsGraphicsTrueType fuenteOpcion;
	private GUtilsGraphicsTrueType fuenteOpcionSombra;
	private GUtilsGraphicsSpriteAndEngine fondo;

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		super.onCreateResources(pOnCreateResourcesCallback);

		 this.fuenteOpcion = new GUtilsGraphicsTrueType(this,ConstantsGeneric.FONT_MENU,ConstantsGeneric.FONT_MENU_SIZE,Color.rgb(248, 238, 250),512,256);
		 this.fuenteOpcionSombra = new GUtilsGraphicsTrueType(this,ConstantsGeneric.FONT_MENU,83,Color.rgb(0, 0, 0),512,256);

		// getTexture works here because super.onCreateResources has already packed the images.
		this.fondo=new GUtilsGraphicsSpriteAndEngine(this,this.getTexture("asfalto_2"));
		this.opcionesMenu = new ResourceMenuOpciones(this);
		this.titulo = new ResourceTitulo(this, ConstantsGeneric.TITLE);
		
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		super.onCreateScene(pOnCreateSceneCallback);

		// The background is attached first; sortChildren below then orders everything by z index.
		this.mGameScene.attachChild(this.fondo);
		this.opcionesMenu.doAttachs();
		this.titulo.doAttachs();
		this.titulo.initAnimation();
		this.mGameScene.sortChildren();

		pOnCreateSceneCallback.onCreateSceneFinished(this.mGameScene);

	}



	@Override
	protected void creaBuildableTextures() {
		// Packs only the background at 1024 by 512; the car images go into a separate 512 by 512
		// set.
		this.setSize(1024, 512);
		this.texturePaths = new String[] { "grf/game/backgrounds/asfalto_2.jpg" };
		super.creaBuildableTextures();
		 this.listaBuildable.addTexture(this, new String[] {
		 "grf/menu/coche_0.png",
		 "grf/menu/coche_1.png",
		 "grf/menu/coche_2.png","grf/menu/coche_3.png"}, 512, 512);
	}

	public GUtilsGraphicsTrueType getFont() {
		return this.fuenteOpcion;
	}

	public GUtilsGraphicsTrueType getFontSombra() {
		return this.fuenteOpcionSombra;
	}

	
	@Override
	public void onPause(){
		super.onPause();
		this.opcionesMenu.startAnimations();
	
		
	}
	@Override
	public void onResume(){
		super.onResume();
		// The first onResume can run before AndEngine calls onCreateResources, when the title is
		// still null, so positions and the animation are reset only once it exists.
		if (this.titulo!=null){
			this.titulo.initPositions();
			this.titulo.initAnimation();
		}
		
	}

}

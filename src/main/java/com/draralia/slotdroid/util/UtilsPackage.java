/*
 * Gathers per-install settings: the package name, the banner and interstitial ad unit IDs from
 * ConstantsGeneric, the premium flag, whether to show ads, and the banner size. Both constructors
 * run initialize before reading isPremium, and a premium result turns showAd off.
 */
package com.draralia.slotdroid.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.google.android.gms.ads.AdSize;

import org.andengine.ui.activity.BaseGameActivity;

public class UtilsPackage {

	private String idAd;
	private String idInterstitial;
	/**
	 * A Boolean object that stays null until initialize runs, so isPremium would fail if called
	 * before it.
	 */
	private Boolean premium;
	private String flurry;
	private String appName;
	private int numLevels;
	private String paquete;
	private Boolean showAd = true;
	private int naveY;
	private Boolean isClassic = false;
	private Boolean unlockedAllLevels = false;
	private AdSize banner_size = AdSize.BANNER;
	private Context context;
	private BaseGameActivity activity;
	
	
	public UtilsPackage(Context context){
		this.context = context;
		initialize();
		
		if (isPremium()) showAd = false;
	}
	
	/**
	 * This constructor also keeps the game activity, whose window manager initializeComplet reads.
	 */
	public UtilsPackage(BaseGameActivity activity){
		this.activity = activity;
		this.context = activity.getApplicationContext();
		initializeComplet();
	}		
	
	private void initializeComplet() {
		initialize();
		
		// Tipo de banner
		DisplayMetrics dm = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	
		// Anuncios
		if (!isPremium()){
			banner_size = AdSize.BANNER;
		}else{
			showAd = false;
		}
	}
	
	/**
	 * Sets premium to false here, so both constructors leave showAd true.
	 */
	private void initialize(){
    	paquete = context.getPackageName();
    	
    	idAd = ConstantsGeneric.MY_AD_UNIT_ID;
    	
    	idInterstitial = ConstantsGeneric.MY_AD_UNIT_ID_INTERSTITIAL;
    	
    	premium = false;    	
	}
	
	public String getIdAd(){
		return idAd;
	}
	
	public String getIdAdInterstitial(){
		return idInterstitial;
	}
	
	public String getFlurry(){
		return flurry;
	}
	
	public String getAppName(){
		return appName;
	}
	
	public boolean isPremium(){
		return premium.booleanValue();
	}
	
	public int getNumLevels(){
		return numLevels;
	}
	
	public int getNaveY(){
		return naveY;
	}
	
	public AdSize getBannerSize(){
		return banner_size;
	}
	
	public boolean getShowAd(){
		return showAd.booleanValue();
	}
	
	public boolean isClassic(){
		return isClassic.booleanValue();
	}
	
	public String getPaqueteName(){
		return paquete;
	}
	
	public boolean isUnlockedAllLevels(){
		return unlockedAllLevels.booleanValue();
	}
	
}

/*
 * Holds int constants under menu and in-game help headings. Each value is exactly one more than
 * the one before it.
 */
package com.draralia.slotdroid.util;

public class UtilsR {
	// Menu
	public static final int start=2131099697;
	public static final int tutorial=2131099698;
	public static final int donate=2131099699;
	public static final int rate=2131099700;
	
	public static final int create=2131099701;
	public static final int good=2131099702;
	public static final int facebook=2131099703;
	public static final int elige=2131099704;
	public static final int vamos=2131099705;
	public static final int hiscore=2131099706;
	public static final int points=2131099707;
	public static final int youwin=2131099708;
	public static final int youlost=2131099709;
	public static final int totallaps=2131099710;
	
	// Ayudas on the game
	public static final int help_ini_0=2131099711;
	public static final int help_ini_1=2131099712;
	public static final int help_ini_2=2131099713;
	public static final int help_ini_3=2131099714;
	public static final int help_ini_4=2131099715;
}

package com.draralia.slotdroid.util;

/**
 * One tutorial help: its place in the sequence and its text.
 */
public class UtilHelpsBeanData {

	private int index;
	private String text;

	public UtilHelpsBeanData(int index, String text){
		this.index = index;
		this.text = text;
	}

	public String getText(){
		return text;
	}

}

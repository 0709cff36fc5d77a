/*
 * Describes the current screen configuration as text, read fresh from MainActivity's resources on
 * each call so that rotation and other changes show up at once.
 */
package com.dorlebex.androidsysteminfo;

import android.content.res.Configuration;

public class Screen {
	/**
	 * Decodes three independent bit fields of screenLayout: size, long and round. Each field is
	 * masked before it is compared, so a normal-sized long screen yields both the normal-size
	 * lines and the long lines. Every matched field adds a constant-name line, passed through
	 * Tools.addStr, and a description line.
	 */
	public static String getLayout(){
		String layoutOut = "";
		int layout = MainActivity.getContext().getResources().getConfiguration().screenLayout;
		if ((layout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE){
			layoutOut = Tools.addStr("\nSCREENLAYOUT_SIZE_XLARGE");
			layoutOut += "\n"+"Extra large screen size";
		} else if ((layout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE){
			layoutOut += Tools.addStr("\nSCREENLAYOUT_SIZE_LARGE");
			layoutOut += "\n"+"Large-sized screen";
		} else if ((layout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_NORMAL){
			layoutOut += Tools.addStr("\nSCREENLAYOUT_SIZE_NORMAL");
			layoutOut += "\n"+"Normal-sized screen";
		} else if ((layout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_SMALL){
			layoutOut += Tools.addStr("\nSCREENLAYOUT_SIZE_SMALL");
			layoutOut += "\n"+"Small-sized screen";
		} else if ((layout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_UNDEFINED){
			layoutOut += Tools.addStr("\nSCREENLAYOUT_SIZE_UNDEFINED");
			layoutOut+="\n"+"Undefined screen size";
		}
		if ((layout & Configuration.SCREENLAYOUT_LONG_MASK)==Configuration.SCREENLAYOUT_LONG_YES){
			layoutOut += Tools.addStr("\nSCREENLAYOUT_LONG_YES");
			layoutOut+="\n"+"Wider/taller than normal";
		}
		else if ((layout & Configuration.SCREENLAYOUT_LONG_MASK)==Configuration.SCREENLAYOUT_LONG_NO){
			layoutOut += Tools.addStr("\nSCREENLAYOUT_LONG_NO");
			layoutOut+="\n"+"Normal proportions (width and height)";
		}
		if ((layout & Configuration.SCREENLAYOUT_ROUND_MASK)==Configuration.SCREENLAYOUT_ROUND_YES){
			layoutOut += Tools.addStr("\nSCREENLAYOUT_ROUND_YES");
			layoutOut+="\n"+"Rounded shape";
		} else if ((layout & Configuration.SCREENLAYOUT_ROUND_MASK)==Configuration.SCREENLAYOUT_ROUND_NO){
			layoutOut += Tools.addStr("\nSCREENLAYOUT_ROUND_NO");
			layoutOut+="\n"+"Normal shape (not rounded)";
		}
		// Used only when none of the three masked fields matched a listed constant.
		if (layoutOut.isEmpty())
		layoutOut = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		return layoutOut;
	}

	/**
	 * Only landscape and portrait are named; any other orientation value, including the undefined
	 * one, keeps the unavailable text.
	 */
	public static String getOrientation(){
		String orientationOut  = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		int orientation = MainActivity.getContext().getResources().getConfiguration().orientation;
		// The constant prefix goes through Tools.addStr, and then the orientation word is
		// appended.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE){
			orientationOut = Tools.addStr("ORIENTATION_")+"LANDSCAPE";
		}
		else if (orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			orientationOut = Tools.addStr("ORIENTATION_")+"PORTRAIT";
		}
		return  orientationOut;
	}
}

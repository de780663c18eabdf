/*
 * Shows the second how-to page: onCreate lets Activity initialise first, then inflates howto2 as
 * the whole window content.
 */
package com.raldaro.poweramp.skinlib;

import android.app.Activity;
import android.os.Bundle;

import com.maxmpz.poweramp.skinlib.R;

/**
 * Second how-to page, opened from HowToActivity1.
 */
public class HowToActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howto2);
	}
}

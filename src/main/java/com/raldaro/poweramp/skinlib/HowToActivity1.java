package com.raldaro.poweramp.skinlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.maxmpz.poweramp.skinlib.R;

public class HowToActivity1 extends Activity{
	
	/**
	 * Banner ad shown in this activity.
	 */
	private AdView ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before the decor view is searched, because the ad container is
		// found by its tag "adViewLayout1" in the howto layout.
		setContentView(R.layout.howto);
		
		View root = getWindow().getDecorView();
		
		// Create ad
		ad = new AdView(this);
		// Size and unit id are set before loadAd, since the AdView needs both before it can load.
		ad.setAdSize(AdSize.SMART_BANNER);
		ad.setAdUnitId(getString(R.string.ad2));
		
		// Retrieve the LinearLayout that will be used to place the ad.
		LinearLayout layout1 = (LinearLayout) root.findViewWithTag("adViewLayout1");
		
		// Add the ad to the LinearLayout.
		layout1.addView(ad);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
    }

	/**
	 * Called when the activity is resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Resume the AdView.
		ad.resume();
	}
	
	/**
	 * Called before the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		ad.destroy();
		// The ad is released before super.onDestroy, while the activity is still valid.
		super.onDestroy();
	}
	
	
	/**
	 * Pause the AdView when paused.
	 */
	@Override
	public void onPause() {
		// The ad is paused before super.onPause so it stops while the activity is still in the
		// foreground.
		ad.pause();
		super.onPause();
	}
	
	public void openThemes(View v) {
		Uri uri = Uri.parse("https://play.google.com/store/search?q=pub%3AExample%20Dev");
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	
	 /**
	  * Opens the second how-to page on top of this one. This activity stays on the back stack.
	  */
	 public void howToClick(View v) {
			Intent myIntent = new Intent(HowToActivity1.this, HowToActivity2.class); 
			HowToActivity1.this.startActivity(myIntent);
	    } 
}

/*
 * Builds the skin info screen. onCreate opens the preferences, inflates the layout, prepares the
 * back-press dialog, adds one select button per skin listed in the package's resource arrays, and
 * then loads a banner ad and an interstitial that is shown as soon as it loads. Each generated
 * button carries a SkinId tag, which onButtonClickSkin reads to send the set-theme intent together
 * with this package's name. The other click handlers open links from string resources or the first
 * how-to screen, and the banner follows the activity's resume, pause and destroy calls.
 */
package com.raldaro.poweramp.skinlib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.maxmpz.poweramp.skinlib.R;

/**
 * Standard Skin Info activity to embed into skins.
 */
public class InfoActivity extends ResourceWrappingActivity {

	/**
	 * Built once in onCreate and shown on every back press. The positive button opens a link and
	 * finishes, the negative opens the rate link and stays, and the neutral only finishes.
	 */
	private AlertDialog.Builder aDialog;
	/**
	 * Action for Poweramp to pick.
	 */
	public static final String ACTION_SET_THEME = "com.maxmpz.audioplayer.action.SET_THEME";
	
	/**
	 * Extra carrying this app's package name, filled from getPackageName() so the receiver knows
	 * which package holds the chosen style resource.
	 */
	public static final String EXTRA_THEME_PATH = "theme_path";

	/**
	 * Extra carrying the integer style resource id read from the clicked button's SkinId tag.
	 */
	public static final String EXTRA_THEME_ID = "theme_id";

	/**
	 * Boolean extra; onButtonClickSkin always sends it as true.
	 */
	public static final String EXTRA_OPEN = "open";

	public static final String THEME = "theme";

	/**
	 * Name of the private preferences file that onCreate opens into mPrefs.
	 */
	private static final String PREFS_NAME = "prefs";

	private static final String PREF_HIDE_SKIN_ICON = "hide_skin_icon";
    /**
     * Banner ad shown in this activity.
     */
    private AdView ad;
	/**
	 * Loaded in onCreate and displayed from its listener once loading finishes, with no user
	 * action needed.
	 */
	private InterstitialAd interstitial;
	
	private static final String PREF_THEMED_ICON = "themed_icon";

	private static final String TAG = "InfoActivity";

	/**
	 * Assigned at the start of onCreate, so a subclass can read it only after calling
	 * super.onCreate.
	 */
	protected SharedPreferences mPrefs;
	
    /**
     * setContentView reads this in onCreate, so a subclass can swap the layout by assigning it
     * before super.onCreate runs. Any replacement must still contain views tagged "button_layout"
     * and "adViewLayout", because both are found by tag.
     */
    protected int mLayoutId = R.layout.activity_info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mPrefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		
		setContentView(mLayoutId);

		// The builder is kept rather than a dialog, so each back press shows a new dialog built
		// from it.
		aDialog = new AlertDialog.Builder(this)
    	.setTitle(R.string.dialog_title)
    	.setMessage(R.string.dialog_text)
    	.setPositiveButton(R.string.google_plus, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Uri uri = Uri.parse(getString(R.string.my_google_plus));
    			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
    			startActivity(intent);
    			// Finishing after the launch means returning from the link does not land back on
    			// this screen.
    			InfoActivity.this.finish(); 
            }
        })
        .setNegativeButton(R.string.rate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            	Uri uri = Uri.parse(getString(R.string.rate_link));
    			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
    			// Unlike the other two buttons, this one leaves the activity running.
    			startActivity(intent);
            }
        })
        .setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            	InfoActivity.this.finish();        
            }
        });
		
		View root = getWindow().getDecorView();
		// Must run after setContentView, because it finds its container by tag in the inflated
		// view tree.
		generateSkinSelectButtons(root);
		
			// Create ad
			ad = new AdView(this);
			ad.setAdSize(AdSize.SMART_BANNER);
			// The banner and the interstitial use separate ad unit ids taken from string
			// resources.
			ad.setAdUnitId(getString(R.string.ad1));
			
			// Retrieve the LinearLayout that will be used to place the ad.
			LinearLayout layout = (LinearLayout) root.findViewWithTag("adViewLayout");
			
			// Add the ad to the LinearLayout.
			layout.addView(ad);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			ad.loadAd(adRequest);
		
			// Create the interstitial
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId(getString(R.string.adInt));
		    
		    AdRequest adRequest2 = new AdRequest.Builder().build();
		    interstitial.loadAd(adRequest2);
		    // Each completed load calls displayInterstitial, so the ad appears as soon as it is
		    // ready.
		    interstitial.setAdListener(new AdListener() {
		    	@Override
		    	public void onAdLoaded() {
		    		// Show the interstitial as soon as it has loaded
		    		displayInterstitial();
		    	}
		    });
	}
	
	@Override
	public void onBackPressed() {
	    // Back no longer closes the activity; only the dialog's positive and neutral buttons
	    // finish it.
	    aDialog.show();
	}

	public void displayInterstitial() {
	    // The isLoaded check turns an early call into a no-op instead of a show attempt.
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	    }
	}
	
	/**
	 * Reads two parallel arrays by name from this package: "poweramp_skins" holds style resource
	 * ids and "poweramp_skin_names" holds labels at the same indexes. names needs at least as many
	 * entries as the skins array, because names[i] is read for each skin.
	 */
	private void generateSkinSelectButtons(View root) {
		ViewGroup group = (ViewGroup)root.findViewWithTag("button_layout");
		LayoutInflater inflater = getLayoutInflater();

		Resources r = getResources();
		int skinsArrayId = r.getIdentifier("poweramp_skins", "array", getPackageName());
		int namesArrayId = r.getIdentifier("poweramp_skin_names", "array", getPackageName());
		String[] names = r.getStringArray(namesArrayId);
		TypedArray array = r.obtainTypedArray(skinsArrayId);
		if (array != null && array.length() > 0) {

			// Example: a skins array with two styles and names {"Dark", "Light"} produces two
			// buttons, in that order, whose labels are set_skin_s formatted with "Dark" and
			// "Light".
			for (int i = 0; i < array.length(); i++) {
				int themeId = array.getResourceId(i, 0);

				// Inflating with group as parent but attachToRoot false applies the container's
				// layout params; the button is then added explicitly below.
				Button button = (Button)inflater.inflate(R.layout.skin_button, group, false);
				button.setText(getString(R.string.set_skin_s, names[i]));
				// The tag carries the style id to onButtonClickSkin, which depends on it being a
				// SkinId.
				button.setTag(new SkinId(themeId));
				group.addView(button);
			}
		}
		// After recycle the TypedArray must not be read again.
		array.recycle();
	}

	
    /**
     * Starts the first how-to screen, whose own howToClick leads on to the second.
     */
    public void howToClick(View v) {
		Intent myIntent = new Intent(InfoActivity.this, HowToActivity1.class); 
		InfoActivity.this.startActivity(myIntent);
    } 
    
    
    /**
     * ACTION_VIEW with an https URI goes to whatever app handles the link. startActivity throws
     * ActivityNotFoundException if none can.
     */
    public void openThemes(View v) {
		Uri uri = Uri.parse("https://play.google.com/store/search?q=pub%3AExample%20Dev");
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
    
    /**
	 * Resume the AdView.
	 */
	@Override
	public void onResume() {
		// The banner created in onCreate is resumed after the activity itself.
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
		// The banner is destroyed before super.onDestroy, while the activity is still intact.
		super.onDestroy();
	}
	
	
	/**
	 * Pause the AdView when paused.
	 */
	@Override
	public void onPause() {
		ad.pause();
		// The banner is paused before the activity's own pause handling runs.
		super.onPause();
	}
	
	/**
	 * The handlers here through onButtonClickTheme26 are identical apart from the string resource,
	 * theme1 to theme26, that each parses into a viewable URI.
	 */
	public void onButtonClickTheme1(View v) {
		Uri uri = Uri.parse(getString(R.string.theme1));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme2(View v) {
		Uri uri = Uri.parse(getString(R.string.theme2));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme3(View v) {
		Uri uri = Uri.parse(getString(R.string.theme3));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme4(View v) {
		Uri uri = Uri.parse(getString(R.string.theme4));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme5(View v) {
		Uri uri = Uri.parse(getString(R.string.theme5));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme6(View v) {
		Uri uri = Uri.parse(getString(R.string.theme6));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme7(View v) {
		Uri uri = Uri.parse(getString(R.string.theme7));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme8(View v) {
		Uri uri = Uri.parse(getString(R.string.theme8));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme9(View v) {
		Uri uri = Uri.parse(getString(R.string.theme9));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme10(View v) {
		Uri uri = Uri.parse(getString(R.string.theme10));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme11(View v) {
		Uri uri = Uri.parse(getString(R.string.theme11));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme12(View v) {
		Uri uri = Uri.parse(getString(R.string.theme12));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme13(View v) {
		Uri uri = Uri.parse(getString(R.string.theme13));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme14(View v) {
		Uri uri = Uri.parse(getString(R.string.theme14));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme15(View v) {
		Uri uri = Uri.parse(getString(R.string.theme15));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme16(View v) {
		Uri uri = Uri.parse(getString(R.string.theme16));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme17(View v) {
		Uri uri = Uri.parse(getString(R.string.theme17));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme18(View v) {
		Uri uri = Uri.parse(getString(R.string.theme18));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme19(View v) {
		Uri uri = Uri.parse(getString(R.string.theme19));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme20(View v) {
		Uri uri = Uri.parse(getString(R.string.theme20));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme21(View v) {
		Uri uri = Uri.parse(getString(R.string.theme21));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme22(View v) {
		Uri uri = Uri.parse(getString(R.string.theme22));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme23(View v) {
		Uri uri = Uri.parse(getString(R.string.theme23));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme24(View v) {
		Uri uri = Uri.parse(getString(R.string.theme24));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme25(View v) {
		Uri uri = Uri.parse(getString(R.string.theme25));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	public void onButtonClickTheme26(View v) {
		Uri uri = Uri.parse(getString(R.string.theme26));
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
    }
	
	/**
	 * Bound by skin_button's onClick: hands the clicked button's skin to the player.
	 */
	public void onButtonClickSkin(View v) {
		// An implicit intent matched by action alone. It fails with ActivityNotFoundException when
		// no installed activity accepts ACTION_SET_THEME.
		Intent intent = new Intent(ACTION_SET_THEME);
		// The cast assumes v came from generateSkinSelectButtons; any other view's tag would throw
		// ClassCastException here.
		intent.putExtra(EXTRA_THEME_ID, ((SkinId)v.getTag()).id);
		intent.putExtra(EXTRA_THEME_PATH, getPackageName());
		intent.putExtra(EXTRA_OPEN, true);
		startActivity(intent);
	}

	/**
	 * Holder for a style resource id stored as a button's view tag.
	 */
	private static final class SkinId {
		int id;

		public SkinId(int id) {
			this.id = id;
		}
	}
}

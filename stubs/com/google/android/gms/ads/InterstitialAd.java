// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members this app calls, nothing more.
// loadAd completes later on the main thread, as the real SDK answers after the call returns;
// show puts up a plain Dialog as the placeholder ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows even before loading, unlike the SDK, which then shows nothing.
	 */
	public void show() {
		TextView text = new TextView(context);
		text.setText("Interstitial ad");
		Dialog dialog = new Dialog(context);
		dialog.setContentView(text);
		dialog.show();
	}
}

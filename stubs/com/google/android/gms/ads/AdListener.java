// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members this app calls, nothing more.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}

// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members this app calls, nothing more.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}

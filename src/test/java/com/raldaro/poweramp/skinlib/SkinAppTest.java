/*
 * Drives InfoActivity and both how-to pages through Robolectric, checking the banner container,
 * the deferred interstitial, the leave dialog's three buttons, the navigation links, the theme
 * links and the skin buttons. Helpers find views by exact text, click them, and read the next
 * started Intent after draining the main looper, so work the app posted has run before each
 * assertion. Each nextStarted call takes one intent off the shadow's queue, so clicks and reads
 * must alternate.
 */
package com.raldaro.poweramp.skinlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.maxmpz.poweramp.skinlib.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SkinAppTest {
	/**
	 * Expected data URI of both "More themes" buttons.
	 */
	private static final String STORE_SEARCH = "https://play.google.com/store/search?q=pub%3AExample%20Dev";

	/**
	 * setup runs create, start and resume, so the layout and its click listeners exist.
	 */
	private static InfoActivity startInfo() {
		return Robolectric.buildActivity(InfoActivity.class).setup().get();
	}

	/**
	 * findViewsWithText matches case-insensitive substrings, so "Theme 1" also hits "Theme 10" to
	 * "Theme 19". The filter keeps only exact matches, and the assert demands exactly one, with
	 * the text as the failure message.
	 */
	private static View find(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.removeIf(view -> !text.equals(((TextView) view).getText().toString()));
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	/**
	 * performClick returns true only when a click listener ran, so a view with no handler fails
	 * here.
	 */
	private static View click(Activity activity, String text) {
		View view = find(activity, text);
		assertTrue(view.performClick());
		return view;
	}

	/**
	 * Idling first runs anything the click posted. The result is null when nothing was started.
	 */
	private static Intent nextStarted(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Both down and up are sent because Activity handles Back on key up. The dialog is taken from
	 * the shadow's record of the latest AlertDialog and must be on screen.
	 */
	private static AlertDialog leaveDialog(InfoActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void startShowsBannerInItsContainer() {
		InfoActivity activity = startInfo();
		ViewGroup layout = (ViewGroup) activity.getWindow().getDecorView().findViewWithTag("adViewLayout");
		assertTrue(layout.getChildAt(0) instanceof AdView);
		assertTrue(layout.getChildAt(0).isShown());
	}

	@Test
	public void interstitialIsShownOnlyOnceLoaded() {
		// Only create() runs. Because loadAd posts its completion to the main looper, no dialog
		// may exist before idle(), and afterwards the ad's dialog must be showing.
		InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).create().get();
		activity.displayInterstitial();
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idle();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
	}

	@Test
	public void leaveDialogButtons() {
		InfoActivity activity = startInfo();
		AlertDialog dialog = leaveDialog(activity);
		assertEquals(activity.getString(R.string.dialog_title), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.dialog_text), shadowOf(dialog).getMessage());
		// The negative button must open the rating link and leave the activity running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(activity.getString(R.string.rate_link), nextStarted(activity).getDataString());
		assertFalse(activity.isFinishing());
		// A fresh dialog is needed for the positive button, which must open my_google_plus with
		// ACTION_VIEW and finish the activity.
		leaveDialog(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent plus = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, plus.getAction());
		assertEquals(activity.getString(R.string.my_google_plus), plus.getDataString());
		assertTrue(activity.isFinishing());

		// A second activity is used because the first is already finishing; the neutral button
		// must start nothing and still finish.
		InfoActivity other = startInfo();
		leaveDialog(other).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		assertNull(nextStarted(other));
		assertTrue(other.isFinishing());
	}

	@Test
	public void howToPagesAndMoreThemes() {
		InfoActivity info = startInfo();
		click(info, "More themes");
		assertEquals(STORE_SEARCH, nextStarted(info).getDataString());
		click(info, "How to");
		Intent first = nextStarted(info);
		assertEquals(HowToActivity1.class.getName(), first.getComponent().getClassName());

		// The page is built from the captured intent, as a real launch would be.
		HowToActivity1 howTo = Robolectric.buildActivity(HowToActivity1.class, first).setup().get();
		ViewGroup layout = (ViewGroup) howTo.getWindow().getDecorView().findViewWithTag("adViewLayout1");
		assertTrue(layout.getChildAt(0) instanceof AdView);
		click(howTo, "More themes");
		Intent store = nextStarted(howTo);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_SEARCH, store.getDataString());
		click(howTo, "Next");
		Intent second = nextStarted(howTo);
		assertEquals(HowToActivity2.class.getName(), second.getComponent().getClassName());
		Activity page2 = Robolectric.buildActivity(HowToActivity2.class, second).setup().get();
		// find asserts exactly one view shows this text, which proves howto2 was inflated.
		find(page2, page2.getString(R.string.howto2_text));
	}

	@Test
	public void eachThemeButtonOpensItsOwnLink() {
		InfoActivity activity = startInfo();
		Set<String> links = new HashSet<>();
		// The bound of 26 matches the theme buttons and the strings theme1 to theme26.
		// getIdentifier returns 0 for a missing name, and getString then throws.
		for (int i = 1; i <= 26; i++) {
			click(activity, "Theme " + i);
			Intent intent = nextStarted(activity);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			int id = activity.getResources().getIdentifier("theme" + i, "string", activity.getPackageName());
			assertEquals(activity.getString(id), intent.getDataString());
			links.add(intent.getDataString());
		}
		// A duplicate link would leave fewer than 26 entries, so this proves all links differ.
		assertEquals(26, links.size());
	}

	@Test
	public void setSkinButtonsHandTheSkinToThePlayer() {
		InfoActivity activity = startInfo();
		ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewWithTag("button_layout");
		String[] names = activity.getResources().getStringArray(R.array.poweramp_skin_names);
		// One skin button per entry of poweramp_skin_names; index 1 is checked below.
		assertEquals(names.length, group.getChildCount());
		// set_skin_s is formatted with the skin name to give the button's exact label.
		View second = click(activity, activity.getString(R.string.set_skin_s, names[1]));
		assertEquals(group.getChildAt(1), second);
		Intent intent = nextStarted(activity);
		assertEquals(InfoActivity.ACTION_SET_THEME, intent.getAction());
		TypedArray skins = activity.getResources().obtainTypedArray(R.array.poweramp_skins);
		// The id must equal the resource at index 1 of poweramp_skins. The defaults of -1 and 0
		// differ, so two missing values cannot match.
		assertEquals(skins.getResourceId(1, -1), intent.getIntExtra(InfoActivity.EXTRA_THEME_ID, 0));
		// Recycled once read; it is not used afterwards.
		skins.recycle();
		// The theme path extra must be this app's package name.
		assertEquals(activity.getPackageName(), intent.getStringExtra(InfoActivity.EXTRA_THEME_PATH));
		assertTrue(intent.getBooleanExtra(InfoActivity.EXTRA_OPEN, false));
	}
}

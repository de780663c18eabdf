package com.raldaro.poweramp.skinlib;

import android.app.Activity;

/**
 * Base activity of the skin's screens. InfoActivity uses nothing of it beyond Activity.
 */
public class ResourceWrappingActivity extends Activity {
}

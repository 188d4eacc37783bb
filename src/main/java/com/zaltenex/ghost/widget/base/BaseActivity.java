package com.zaltenex.ghost.widget.base;

import android.app.Activity;

/**
 * The base of the live-class screens: a plain framework Activity, so that their fragments are
 * android.app.Fragment on getFragmentManager().
 */
public abstract class BaseActivity extends Activity {
}

package com.lorlanex.android.tiku.ui.home;

import android.app.Activity;

/** The launcher (its screen is written with the question-bank screens, issue5). */
public class HomeActivity extends Activity {
}

package com.lorlanex.android.tiku.common.base;

import android.app.Application;

/** Base of the app's Application. */
public abstract class AbsApp extends Application {
}

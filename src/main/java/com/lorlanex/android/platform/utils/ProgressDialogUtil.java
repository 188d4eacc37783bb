/*
 * Keeps at most one progress dialog in a static field: show closes any open one before creating a
 * new one, and dismiss closes it and forgets it.
 */
package com.lorlanex.android.platform.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** The one modal progress dialog of the app: show() opens it, dismiss() closes it. */
public final class ProgressDialogUtil {

    private static ProgressDialog dialog;

    private ProgressDialogUtil() {
    }

    public static void show(Context context) {
        // A null context returns early, leaving any dialog that is already open on screen.
        if (context == null) return;
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中…");
        // Not cancelable, so the back key cannot close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }
}

/*
 * Turns an installed app's icon into PNG bytes by drawing it onto a bitmap of its own intrinsic
 * size.
 */
package com.zaltenex.ghost.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class PackageUtils {
    /**
     * The icon of an installed app as PNG bytes; null when the app is not installed or has no
     * drawable icon.
     */
    public static byte[] getAppIcon(Context context, String packageName) {
        Drawable icon;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        int width = icon.getIntrinsicWidth();
        int height = icon.getIntrinsicHeight();
        // Drawables without a fixed size, such as a plain colour, report -1 and cannot size a
        // bitmap.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bounds must be set before draw; otherwise the drawable draws into an empty area.
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}

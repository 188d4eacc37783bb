/*
 * Sets a view's width and height from a Layout in one call.
 */
package com.zaltenex.ghost.utils;

import android.view.View;
import android.view.ViewGroup;

public class LayoutHelper {
    /**
     * A size in px that a view is given.
     */
    public static class Layout {
        public int width;
        public int height;

        public Layout(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Gives the view the layout's width and height, keeping the rest of its layout params.
     */
    public static void applyLayout(View view, Layout layout) {
        // Changes the view's existing params in place, so margins and weights stay. The view must
        // already have params, for example from being added to a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Any value LayoutParams accepts works here, including MATCH_PARENT and WRAP_CONTENT.
        params.width = layout.width;
        params.height = layout.height;
        // Setting the params again makes the view lay itself out at the new size.
        view.setLayoutParams(params);
    }
}

/*
 * The builder collects the layout, icon, message, buttons and cancelable flag, and build writes
 * them into the given Dialog in one pass: the content view first, then the views found in it.
 * Settings changed after build do not reach the dialog unless build runs again. show builds the
 * dialog, shows it and returns the same Dialog.
 */
package com.zaltenex.ghost.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.edu.R;

/**
 * Fills a common dialog layout (icon lc_dlg_icon, message lc_dlg_message, buttons
 * lc_dlg_positive / lc_dlg_negative; a layout may leave out any of them) into a Dialog. A button
 * calls its listener, if any, and dismisses the dialog.
 */
public class CommonDialogView {

    public static class Builder {
        private final Dialog dialog;
        /**
         * Must be set before build, because it is passed straight to setContentView.
         */
        private int layout;
        /**
         * 0 means no icon, and the layout's own image stays.
         */
        private int icon;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Back presses and outside touches close the dialog unless this is set to false.
         */
        private boolean cancelable = true;

        public Builder(Dialog dialog) {
            this.dialog = dialog;
        }

        public Builder setLayout(int layoutRes) {
            layout = layoutRes;
            return this;
        }

        public Builder setIcon(int drawableRes) {
            icon = drawableRes;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Dialog build() {
            // Comes first so that the findViewById calls below search this layout.
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            ImageView iconView = dialog.findViewById(R.id.lc_dlg_icon);
            if (iconView != null && icon != 0) {
                iconView.setImageResource(icon);
            }
            TextView messageView = dialog.findViewById(R.id.lc_dlg_message);
            if (messageView != null) {
                // Set even when the message is null, which leaves the view empty.
                messageView.setText(message);
            }
            bind(R.id.lc_dlg_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(R.id.lc_dlg_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        public Dialog show() {
            build().show();
            return dialog;
        }

        private void bind(int id, String text, final DialogInterface.OnClickListener listener, final int which) {
            TextView button = dialog.findViewById(id);
            if (button == null) {
                return;
            }
            // A null text hides the button, while an empty text still shows it.
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss and gets this dialog and BUTTON_POSITIVE or
                    // BUTTON_NEGATIVE, so one listener can serve both buttons.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    // Dismisses even when there is no listener, so a button given text alone
                    // simply closes the dialog.
                    dialog.dismiss();
                }
            });
        }
    }
}

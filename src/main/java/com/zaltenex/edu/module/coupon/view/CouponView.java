/*
 * Shows coupon offers in a dialog whose body is a CouponWebView, acting as the view side of a
 * coupon presenter. setPresenter stores the presenter and attaches this view to it. The presenter
 * then drives showView, hideView and setCouponData, and coupons claimed inside the web view go
 * back to the presenter's reportCouponReceived. The dialog rebuilds its window layout whenever the
 * screen orientation changes: a bottom sheet without dimming in portrait, and a centred, dimmed
 * popup in landscape. destroy detaches from the presenter and releases the dialog, and no other
 * method may be called after it.
 */
package com.zaltenex.edu.module.coupon.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.ViewLayout;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.FineDialog;
import com.zaltenex.edu.module.coupon.widget.CouponWebView;
import com.zaltenex.ghost.model.ScreenOrientation;
import com.zaltenex.ghost.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CouponView implements CouponContract.View {

    private CouponContract.Presenter presenter;
    /**
     * Created in the constructor and set to null by destroy; showView, hideView and setCouponData
     * use it without a null check, so they are only valid before destroy.
     */
    private CouponDialog dialog;

    public CouponView(Context context, GroupManager groupManager) {
        dialog = new CouponDialog(context, groupManager);
    }

    @Override
    public void destroy() {
        // Detaching happens before the dialog is torn down; presenter is used directly here, so
        // setPresenter must have been called before destroy.
        presenter.detachView();

        if (dialog != null) {
            dialog.dismiss();
            dialog.release();
            dialog = null;
        }
    }

    @Override
    public void hideView() {
        dialog.dismiss();
    }

    @Override
    public void setCouponData(List<Integer> receivedIds, String url, String title, String content) {
        // Forwards to the inner dialog, which passes the values on to the web view unchanged.
        dialog.setCouponData(url, title, content, receivedIds);
    }

    @Override
    public void showView() {
        dialog.show();
    }

    private class CouponDialog extends FineDialog {
        /**
         * Looked up in the constructor once the layout is set; it receives all coupon data and
         * reports close and claim actions through its callback.
         */
        private CouponWebView webView;

        public CouponDialog(Context context, GroupManager groupManager) {
            super(context);
            initWindow();
            initStyle();
            initAnimation();
            setGroupManager(groupManager);
            setGroupPriority(400);

            // The listener looks up views that exist only after setContentView below, so it
            // depends on that layout being in place whenever it fires.
            setOnOrientationListener(new OnOrientationListener() {
                @Override
                public void onOrientationUpdate(FineDialog dialog, ScreenOrientation screenOrientation) {
                    if (screenOrientation == ScreenOrientation.Portrait) {
                        // Portrait: docked to the bottom edge with no dim, and touches outside do
                        // not dismiss it.
                        dialog.setDimEnabled(false);
                        dialog.setFloating(false);
                        dialog.setOutsideCancelable(false);
                        dialog.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        int width = ViewLayout.screenWidth;
                        // Height keeps a 192:375 ratio to the full screen width plus a fixed 40 dp
                        // strip; e.g. width 1080 px gives 192 × 1080 / 375 = 552.96, truncated to
                        // 552, plus dpToPx(40), which is 672 px at 3 px per dp.
                        int height = (int) (192.0f * width / 375) +
                                DisplayUtils.dpToPx(getContext(), 40);
                        dialog.setSize(width, height);
                        View headerView = dialog.findViewById(R.id.lc_dialog_coupon_header);
                        View portraitCloseView = dialog.findViewById(R.id.lc_dialog_coupon_close_p);
                        // INVISIBLE rather than GONE keeps the header's space in the layout, while
                        // the separate portrait close button takes over from the one in the
                        // header.
                        headerView.setVisibility(View.INVISIBLE);
                        portraitCloseView.setVisibility(View.VISIBLE);
                    } else {
                        // Landscape: centred and dimmed, and a touch outside cancels the dialog.
                        dialog.setDimEnabled(true);
                        dialog.setFloating(true);
                        dialog.setOutsideCancelable(true);
                        dialog.setGravity(Gravity.CENTER);
                        int width = ViewLayout.screenWidth;
                        int height = (int) (192.0f * width / 375) +
                                DisplayUtils.dpToPx(getContext(), 40);
                        dialog.setSize(width, height);
                        View headerView = dialog.findViewById(R.id.lc_dialog_coupon_header);
                        View portraitCloseView = dialog.findViewById(R.id.lc_dialog_coupon_close_p);
                        headerView.setVisibility(View.VISIBLE);
                        portraitCloseView.setVisibility(View.INVISIBLE);
                    }
                }
            });

            setContentView(R.layout.lc_dialog_coupon);

            // Both close buttons get the same handler, since the orientation listener shows only
            // one of them at a time.
            int[] closeIds = new int[]{R.id.lc_dialog_coupon_close, R.id.lc_dialog_coupon_close_p};
            for (int id : closeIds) {
                View closeView = findViewById(id);
                closeView.setClickable(true);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Dismisses first, then reports the click to the analytics SDK.
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            webView = findViewById(R.id.lc_dialog_coupon_webview);
            // ARGB value: white with alpha 0x50, about 31 percent opaque.
            webView.setBackgroundColor(0x50FFFFFF);
            webView.setCallback(new CouponWebView.Callback() {
                @Override
                public void onClose() {
                    dismiss();
                }

                @Override
                public void onCouponReceived(List<Integer> couponIds) {
                    // Uses the outer class's presenter, so setPresenter must have run before a
                    // coupon can be claimed.
                    presenter.reportCouponReceived(couponIds);
                }
            });
        }

        /**
         * Arguments come in a different order from CouponView.setCouponData: the ids are last here.
         */
        public void setCouponData(String bgUrl, String title, String content, List<Integer> couponIds) {
            webView.setData(bgUrl, title, content, couponIds);
        }
    }

    @Override
    public void setPresenter(CouponContract.Presenter presenter) {
        // The presenter learns of this view only through attachView here; the stored field is what
        // destroy and the claim callback rely on.
        this.presenter = presenter;
        presenter.attachView(this);
    }

}

/*
 * setData turns the title, content and received ids into one JSON text, keeps it and loads the
 * URL; when a page load finishes, the client passes that text to the page. Android calls
 * JavascriptInterface methods on a background thread, so Bridge parses there and uses the view's
 * post to run the callback on the UI thread.
 */
package com.zaltenex.edu.module.coupon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the coupon page. The page gets the title, the text and the ids already received through
 * its function lcSetCoupon(data) once loaded, and answers through the object lcCoupon:
 * close() and receive("[ids]").
 */
public class CouponWebView extends WebView {

    public interface Callback {
        void onClose();

        void onCouponReceived(List<Integer> couponIds);
    }

    private Callback callback;
    /**
     * Null until setData succeeds, and set back to null on a JSON failure; the page then loads
     * without being given any data.
     */
    private String pageData;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CouponWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "lcCoupon");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page load, so the latest stored data is passed again each
                // time a page finishes.
                if (pageData != null) {
                    evaluateJavascript("lcSetCoupon(" + pageData + ")", null);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setData(String url, String title, String content, List<Integer> couponIds) {
        try {
            JSONObject data = new JSONObject();
            data.put("title", title);
            data.put("content", content);
            // A list of Integer becomes a JSON number array: ids 3 and 5 give [3,5].
            data.put("receivedIds", new JSONArray(couponIds));
            pageData = data.toString();
        } catch (JSONException e) {
            pageData = null;
        }
        // Loads even when the JSON failed, just with no data to pass.
        loadUrl(url);
    }

    private class Bridge {
        @JavascriptInterface
        public void close() {
            // Moves to the UI thread with post, so the callback may touch views.
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            });
        }

        @JavascriptInterface
        public void receive(String idsJson) {
            final List<Integer> ids = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(idsJson);
                for (int i = 0; i < array.length(); i++) {
                    ids.add(array.getInt(i));
                }
            } catch (JSONException e) {
                // Any parse failure drops the whole call: no callback runs, not even with the ids
                // read so far.
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCouponReceived(ids);
                    }
                }
            });
        }
    }
}

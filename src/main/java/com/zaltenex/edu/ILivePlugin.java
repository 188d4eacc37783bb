/*
 * The contract between the live class and its host app. Each action takes the current Activity so
 * the host can show its own UI. Payment, sharing and the course center report an int result, where
 * 0 means done. Two lifecycle hooks let a plugin follow the class activity.
 */
package com.zaltenex.edu;

import android.app.Activity;

import com.zaltenex.ghost.thirdsdk.wechat.WxPayInfo;
import com.zaltenex.ghost.thirdsdk.wechat.WxShareInfo;

/**
 * What the host app does for a live class: refresh the edu token (answering through
 * EduActivity.sendMessage), pay, share and open its course center. The int results are the
 * plugin's codes: 0 done, anything else not done.
 */
public interface ILivePlugin {
    /**
     * Returns nothing, because the answer must go back through activity.sendMessage. AppLivePlugin
     * makes that call before it returns.
     */
    void updateEduToken(EduActivity activity, boolean expired);

    int wechatPay(Activity activity, WxPayInfo payInfo);

    int aliPay(Activity activity, String orderInfo);

    int wechatShare(Activity activity, WxShareInfo shareInfo);

    int openCourseCenter(Activity activity);

    /**
     * Lifecycle hooks, so a plugin can release or refresh whatever it holds for an activity.
     */
    void onActivityDestroy(Activity activity);

    void onActivityResume(Activity activity);
}

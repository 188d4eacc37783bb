/*
 * Stub ILivePlugin and the default plugin class of EduLauncher: every action returns at once, with
 * no UI and no network. Both result codes are non-zero, so under ILivePlugin's rule that 0 means
 * done, the caller sees every payment and share as not done. UNPAID lets a payment refusal be told
 * apart from NOT_DONE.
 */
package com.zaltenex.edu;

import android.app.Activity;

import com.zaltenex.ghost.thirdsdk.wechat.WxPayInfo;
import com.zaltenex.ghost.thirdsdk.wechat.WxShareInfo;

/**
 * The question-bank app's live plugin. The app has no edu token service, no payment inside a
 * class, no sharing and no course center: a token refresh answers with no token (Edu then asks the
 * user to log in again), payment answers unpaid and the rest answer as not done.
 */
public class AppLivePlugin implements ILivePlugin {
    /**
     * Negative, so neither code can collide with 0, the done code.
     */
    public static final int NOT_DONE = -1;
    public static final int UNPAID = -2;

    @Override
    public void updateEduToken(EduActivity activity, boolean expired) {
        // Answers synchronously, from inside the call itself.
        activity.sendMessage(false, null);
    }

    @Override
    public int wechatPay(Activity activity, WxPayInfo payInfo) {
        return UNPAID;
    }

    @Override
    public int aliPay(Activity activity, String orderInfo) {
        return UNPAID;
    }

    @Override
    public int wechatShare(Activity activity, WxShareInfo shareInfo) {
        return NOT_DONE;
    }

    @Override
    public int openCourseCenter(Activity activity) {
        return NOT_DONE;
    }

    /**
     * Nothing to release or refresh, because the plugin keeps no state per activity.
     */
    @Override
    public void onActivityDestroy(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }
}

/*
 * Defines the app-wide services that feature modules call through a single interface. These are
 * URL redirection with optional tracking fields, and identifiers and keys for the organisation,
 * site, IM, WeChat and sharing. The interface also covers shared-preference change listeners,
 * video playback settings, auto-login result callbacks, APK download and pre- and after-sale
 * consult entry points. Settings come as getter and setter pairs, so the implementation owns the
 * stored values.
 */
package com.lorlanex.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Set;

public interface IAppService {
    /**
     * 重定向
     */
    void redirect(Context context, String url);

    int getOrgId();

    /**
     * 重定向
     */
    void redirect(Context context, String url, String category, String fromPage, String fromEntrance);

    /**
     * 打开QQ群
     *
     * @param context
     * @param key
     */
    void openQQGroup(Context context, String key);

    /**
     * Single-string form of the ids that getIntentIds returns as a set.
     */
    public String getIntentIdString();


    /**
     * 下载APK
     */
    public void handleDownloadApk(Activity activity, String url, String md5);

    /**
     * Pairs with unregisterPreferenceChangeListener; a caller should unregister the same listener
     * instance it registered.
     */
    public void registerPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    public void unregisterPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener);


    public boolean isAutoPlayListVideo();

    public int getVideoDefinition();

    public void setVideoDefinition(int videoDefinition);

    /**
     * Receives the signed-in user id when automatic login succeeds; onAutoLoginFailure receives
     * the error instead.
     */
    public void onAutoLoginSuccess(Context context, long userId);

    public void onAutoLoginFailure(Context context, Throwable throwable);

    /**
     * Unlike the video definition pair, this pair takes a Context on both read and write.
     */
    public boolean isAllowMobileNetPlayVideo(Context context);

    public void setIsAllowMobileNetPlayVideo(Context context, boolean isAllow);

    public int getWebID();

    public void setLiveExamId(int liveExamId);

    public String getLiveAPPIMKEY();

    String getWeChatAppId(Context context);

    String getWbChatPayAppId(Context context);

    Set<String> getIntentIds(Context context);

    String getAppId();

    String getCategoryName(int categoryId);

    public String getWeChatAppSecret(Context context);

    public String getWeChatLiveMiniProgramID();

    public String getUserWeChatDetailInfo();


    public String getWeChatXCodeNickName();

    public String getShareLivePrefixPath();

    /**
     * 售后服务
     */
    void startAfterSaleConsult(View view, Context context, String categoryID, String categoryName, String replayId, String source, String from, String otherSource2, String forceUploadChatLogId);

    /**
     * 售前服务
     */
    void startPreSaleConsult(View view, Context context, String productId, String productTitle, int categoryID, String source, String from, String courseLevel, String forceUploadLogId);

}

/*
 * Application class that wires up logging, networking, accounts, feature modules, push, analytics
 * and crash reporting when the process starts. onCreate sets the app-id statics and the singleton
 * instance in every process. The rest runs only in the main process, in a fixed order: WeChat keys
 * are read into Constants before anything reads them, and account and module configs come before
 * push. Live activities are recorded through lifecycle callbacks so other code can find the newest
 * one, finish them all or exit. Crashes are written to a file and later uploaded by a WorkManager
 * job.
 */
package com.lorlanex.android.tiku;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.tiku.linchuangyishi.R;
import com.velrono.data.DataApiFactory;
import com.zaltenex.android.hqdns.DnsLog;
import com.zaltenex.android.hqdns.HQDns;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.zaltenex.newclass.mall.MallConfig;
import com.zaltenex.newclass.order.OrderModuleConfiguration;
import com.zaltenex.newclass.storage.UniDbProxy;
import com.evernote.android.state.StateSaver;
import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.ModuleConfig;
import com.lorlanex.android.liveplatform.LiveConfig;
import com.lorlanex.android.push.HqPushLog;
import com.lorlanex.android.push.HqPushManager;
import com.lorlanex.android.tiku.common.base.AbsApp;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.kf.KFHelper;
import com.lorlanex.android.tiku.net.HttpConfig;
import com.lorlanex.android.tiku.net.HttpUtils;
import com.lorlanex.android.tiku.push.PushMessageHandler;
import com.lorlanex.android.tiku.service.MyIntentService;
import com.lorlanex.android.tiku.storage.DbProxy;
import com.lorlanex.android.tiku.storage.sp.EduPrefStore;
import com.lorlanex.android.tiku.ui.home.HomeActivity;
import com.lorlanex.android.tiku.utils.AppUtils;
import com.lorlanex.android.tiku.utils.ChannelUtils;
import com.lorlanex.android.tiku.utils.DeviceInfo;
import com.lorlanex.android.tiku.utils.DeviceUtils;
import com.lorlanex.android.tiku.utils.Manifest;
import com.lorlanex.android.tiku.utils.NotificationUtils;
import com.lorlanex.android.tiku.utils.ThreadUtils;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.lorlanex.android.tiku.utils.local_log.CrashHandler;
import com.lorlanex.android.tiku.utils.local_log.FeedbackController;
import com.lorlanex.android.tiku.utils.local_log.LocalLog;
import com.lorlanex.android.tiku.utils.local_log.ZipUtils;
import com.lorlanex.android.tiku.workers.ReportCrashLogWorker;
import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Log;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.yy.android.educommon.log.YLog;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static getters return values set in onCreate, so they are null before it runs, and
 * getDbProxy stays null outside the main process.
 */
public class TikuApp extends AbsApp {
    /**
     * Activities in creation order; filled only in the main process, where the lifecycle callbacks
     * are registered, and trimmed when an activity is destroyed.
     */
    private ArrayList<Activity> activities = new ArrayList<>();

    private static DbProxy dbProxy;

    /**
     * Set in every process at the start of onCreate and read later by module setup.
     */
    public static String appId;
    public static String stringAppId;

    public static String getAppTag() {
        return TikuApp.class.getSimpleName();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes from secondary dex files can load during startup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Logging is set up first so every later step, including failure paths that use LocalLog,
        // can write to the log file.
        LocalLog.init(this, "tiku.log", null, isDebug(), Manifest.getAppId(this));

        TikuApp.appId = Manifest.getAppId(getApplicationContext());
        TikuApp.stringAppId = Manifest.getStringAppId(getApplicationContext());

        // Assigned before main-process setup because callbacks registered there, such as the
        // statistics uid lookup, call getInstance.
        instance = this;

        // Secondary processes stop here with only the log, the app-id statics and the instance.
        if (isMainProcess()) {
            NotificationUtils.createChannels(this);

            // The stored token and IM key go into Constants before module setup, which reads
            // imKey.
            Constants.userToken = EduPrefStore.getInstance().getUserToken(this);
            Constants.imKey = Manifest.getAppImKey(this);

            // Must precede the SDK, account and module setup, all of which read Constants.wxAppId.
            initWeChat();

            initThirdPartySdks(ChannelUtils.getChannel(this));

            initDbProxy();

            initDns();

            OkHttpHelper.init(3, this);
            HttpUtils.init(this);
            HttpConfig.userAgent = getUserAgent();

            DeviceInfo deviceInfo = DeviceInfo.getInstance(getApplicationContext());

            ApiFactory.setDebug(isDebug());
            // The API factory takes the version name and user agent; the debug flag above is
            // always false because isDebug returns false.
            ApiFactory.getInstance().initServerApi("https://tikuapi.vendor.example/",
                    "https://www.vendor.example/",
                    Manifest.getAppId(getApplicationContext()),
                    AppUtils.getVersionName(this),
                    getUserAgent());

            // Needs the DeviceInfo built above for the device id and its JSON form.
            initAccount(deviceInfo);
            initModuleConfigs();
            // Push comes after account and module setup and is skipped entirely when the
            // permission is missing.
            initPush();

            // Bridge handles saved-state storage and delegates the actual save and restore to
            // StateSaver.
            Bridge.initialize(this, new SavedStateHandler() {
                @Override
                public void saveInstanceState(Object target, Bundle state) {
                    StateSaver.saveInstanceState(target, state);
                }

                @Override
                public void restoreInstanceState(Object target, Bundle state) {
                    StateSaver.restoreInstanceState(target, state);
                }
            });

            //把当前Activity加入记录
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                // Appended on create, so the list's last element is the newest activity still
                // alive.
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                }


                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }
                public void onActivityStarted(Activity activity) {
                }


                public void onActivityResumed(Activity activity) {
                }


                public void onActivityPaused(Activity activity) {
                }


                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });

            Router.init(new DefaultRootUriHandler(this));

            // Any exception from starting the service is printed and startup continues.
            try {
                MyIntentService.start(getApplicationContext(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Analytics is configured last, after routing and the service start.
            initSensorsData();
        }
    }

    /**
     * 账号体系初始化
     * @param deviceInfo
     */
    private void initAccount(DeviceInfo deviceInfo) {
        // Builds the account module config from manifest keys and device data; Constants.wxAppId
        // and wxAppSecret must already hold the values read by initWeChat.
        ModuleConfig.Builder configBuilder = new ModuleConfig.Builder(this);
        configBuilder.setAppId(Manifest.getAppId(getApplicationContext()));
        configBuilder.setAppKey(Manifest.getUserAppKey(getApplicationContext()));
        configBuilder.setAppSecret(Manifest.getUserAppSecret(getApplicationContext()));
        configBuilder.setUserAgent(getUserAgent());
        // A fixed version string, also passed to DataApiFactory, rather than the value from
        // AppUtils.getVersionName, so both spots change together.
        configBuilder.setVersionName("4.8.6");
        configBuilder.setEnabled(true);
        configBuilder.setPrivateProtocolUrl(getString(R.string.private_protocol_url));
        configBuilder.setUserProtocolUrl(getString(R.string.user_protocol_url));
        configBuilder.setDeviceId(deviceInfo.devId);
        configBuilder.setDeviceInfo(deviceInfo.toJson());
        configBuilder.setDeviceModel(Build.MODEL);
        configBuilder.setOneKeyLoginSecret(Manifest.MetaData.getString(this,"ONE_KEY_LOGIN_SECRET"));
        configBuilder.setWxAppId(Constants.wxAppId);
        configBuilder.setWxAppSecret(Constants.wxAppSecret);
        // Organisation id 2 is also given to the live module and the analytics super properties.
        configBuilder.setOrgId(2);
        configBuilder.setEnabled(true);
        AccountConfig.init(configBuilder.build());
    }

    /**
     * Calls finish on every recorded activity; the list itself is trimmed by the destroy callback,
     * not here.
     */
    public void finishAllActivities() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void exitApp() {
        finishAllActivities();
        // Ends the process with status 0 right after requesting the finishes, without waiting for
        // them to complete.
        System.exit(0);
    }

    public String getUserAgent() {
        return AppUtils.getUserAgent(this);
    }

    /**
     * Always false, so every debug flag derived from it is off.
     */
    private boolean isDebug() {
        return false;
    }

    /**
     * Stores the proxy in a static so getDbProxy can hand it out; init runs right after
     * construction.
     */
    private void initDbProxy() {
        dbProxy = new DbProxy(this);
        dbProxy.init();
    }

    private void initDns() {
        try {
            // The logger is installed before HQDns.init so messages from initialisation reach
            // YLog.
            DnsLog.setLogger(new DnsLog.ILog() {
                @Override
                public void e(String tag, Throwable tr) {
                    YLog.logThrowable(tag, tr);
                }

                @Override
                public void i(String tag, String message) {
                    YLog.info(tag, message);
                }
            });
            HQDns.getInstance().init(this, new okhttp3.OkHttpClient(), AppUtils.getVersionName(this),
                    Manifest.getAppId(this));
            HQDns.getInstance().addHost("media.bs2cdn.vendor-cdn.example");
            HQDns.getInstance().addHost("media.bs2cdn.vendor-alt.example");
        } catch (Exception e) {
            // Any failure is logged and startup goes on without the resolver hosts set up.
            YLog.error(this, "init dns error", e);
        }
    }

    private void initModuleConfigs() {
        //在线客服
        KFHelper.init(this);

        // The WeChat id fills both WeChat slots, and the pay app id comes from manifest meta-data.
        OrderModuleConfiguration.init(this,
                isDebug(),
                Constants.wxAppId,
                Manifest.MetaData.getString(this,"JD_PAY_APP_ID"),
                Constants.wxAppId,
                TikuApp.appId);
        // Takes the same fixed version string as the account config.
        DataApiFactory.init(getUserAgent(), "4.8.6", TikuApp.appId);
        UniDbProxy.init(this);

        // The live module receives the IM key loaded into Constants in onCreate and the same org
        // id 2.
        LiveConfig.ModuleConfig.Builder builder = new LiveConfig.ModuleConfig.Builder();
        builder.setAppId(Manifest.getAppId(this));
        builder.setImKey(Constants.imKey);
        builder.setOrgId(2);
        builder.setWxAppId(Constants.wxAppId);
        builder.setWxPayAppId(Constants.wxAppId);
        builder.setAppSignKey(Manifest.getAppSignKey(this));
        LiveConfig.init(builder.build());

        MallConfig.ModuleConfig config = new MallConfig.ModuleConfig
                .Builder()
                .setWxAppId(Constants.wxAppId)
                .setDebug(false)
                .build();
        MallConfig.init(config);
    }

    /**
     * Starts the analytics SDK with debug off and enables automatic tracking of app start, end,
     * screen views and clicks, as well as fragment screens and heat maps.
     */
    private void initSensorsData() {
        String url = "https://api.sc.vendor.example/sa?project=production";

        Log.d("TikuApp", "initSensorsData: " + url);

        SensorsDataAPI.sharedInstance(this, url, SensorsDataAPI.DebugMode.DEBUG_OFF);
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

        List<SensorsDataAPI.AutoTrackEventType> autoTrackEventTypeList = new ArrayList<>();
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        SensorsDataAPI.sharedInstance().enableAutoTrack(autoTrackEventTypeList);

        //开启可视化全埋点
        SensorsDataAPI.sharedInstance().enableHeatMap();
        // ImageView clicks are left out of automatic click tracking.
        SensorsDataAPI.sharedInstance().ignoreViewType(ImageView.class);
        // Super properties are attached to every tracked event; a JSONException is only printed,
        // and then none of them are registered.
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put("platform", "and");
            superProperties.put("appName", Manifest.getAppId(this));
            superProperties.put("topOrgId", "14");
            superProperties.put("orgId", String.valueOf(2));
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 第三方SDK的Init
    private void initThirdPartySdks(String channel) {
        //FeedBack日志上传
        FeedbackController.getInstance().init(Manifest.getAppId(this), "https://fb.vendor-cdn.example/feedback.php",
                channel, "1", String.valueOf(Manifest.getVersionCode(this)),
                Manifest.getVersionName(this), DeviceUtils.collectDeviceInfo(this),
                null, OkHttpHelper.getClient());

        // The crash file lives under the log directory on external storage; a failed create is
        // only printed, and the handler still gets the path.
        File crashFile = new File(Environment.getExternalStorageDirectory(),
                LocalLog.LOG_DIR_NAME + File.separator + LocalLog.CRASH_FILE);
        if (!crashFile.exists()) {
            try {
                crashFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The listener's onSendStat ignores statistics; only the upload callback does work.
        CrashHandler.getInstance().init(crashFile.getAbsolutePath(), null, this,
                new CrashHandler.OnCrashListener() {
                    @Override
                    public void onSendStat(String stat) {
                    }

                    // Packs today's log and the crash log into one zip and queues an upload job
                    // that runs once the network is connected.
                    @Override
                    public void onSendCrashInfoToServer(String logPath, CrashHandler crashHandler, Throwable throwable) {
                        String appId = Manifest.getAppId(getApplicationContext());
                        // The daily log name depends on whether YLog names files by app id.
                        String day = YLog.useAppIdLogName()
                                ? YLog.getAppLogFileName(appId, new Date())
                                : YLog.getLogFileName(new Date());
                        android.util.Log.e("TikuApp", "onSendCrashInfoToServer: " + day);
                        File logFile = LocalLog.getLogFilePath(day);

                        // The zip path is the same for every crash, next to the daily log file.
                        File compressFile = new File(logFile.getParent() + File.separator + "log.zip");
                        File[] files = {logFile, new File(logPath)};

                        // A compression failure is only printed; the job is still queued with the
                        // zip path.
                        try {
                            ZipUtils.compress(files, compressFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Falls back to the cause's message when the top message is null or empty,
                        // as with a wrapper exception that has no text; without a cause, msg stays
                        // as it was.
                        String msg = throwable.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            Throwable cause = throwable.getCause();
                            if (cause != null) {
                                msg = cause.getMessage();
                            }
                        }
                        Constraints constraints = new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build();

                        Data data = new Data.Builder()
                                .putString("key_crash_message", msg)
                                .putString("key_log_path", compressFile.getAbsolutePath())
                                .build();

                        // Linear backoff from 10000 ms: if the worker asks for a retry, waits grow
                        // by 10 s per attempt, giving 10 s, 20 s, 30 s.
                        OneTimeWorkRequest uploadWork = new OneTimeWorkRequest.Builder(ReportCrashLogWorker.class)
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                                .setInputData(data)
                                .setConstraints(constraints)
                                .build();
                        WorkManager.getInstance(getApplicationContext()).enqueue(uploadWork);
                    }
                });

        android.util.Log.d("TikuApp", "initHiido: " + channel);
        //统计
        String hiido_appkey = Manifest.MetaData.getString(this, "HIIDO_APPKEY");
        // Statistics start only when HIIDO_APPKEY meta-data is present; the uid callback reads the
        // current user on each call, so a later login is reflected.
        if (!TextUtils.isEmpty(hiido_appkey)) {
            HiidoSDK.instance().getOptions().e = true;
            HiidoSDK.instance().init(getApplicationContext(), hiido_appkey, Manifest.getAppId(this),
                    channel, new OnStatisListener() {
                        @Override
                        public long getCurrentUid() {
                            return UserHelper.getUserId(TikuApp.getInstance());
                        }
                    });
        }

        String umengKey = Manifest.getUmengKey(this);
        // The same key is also passed as the second argument of the WeChat share platform config.
        UMConfigure.init(this, umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(Constants.wxAppId, umengKey);
        UMShareAPI.get(this);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The analytics SDK's own uncaught-exception capture is turned off, leaving crashes to the
        // handlers set up in this method.
        MobclickAgent.setCatchUncaughtExceptions(false);

        String buglyAppId = Manifest.MetaData.getString(getApplicationContext(), "BUGLY_APP_ID");
        // Crash reporting and upgrades start only when BUGLY_APP_ID meta-data is present, and
        // upgrade prompts are allowed on HomeActivity.
        if (!TextUtils.isEmpty(buglyAppId)) {
            //Bugly初始化
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
            userStrategy.setUploadProcess(true);
            userStrategy.setAppChannel(channel);//设置版本渠道号
            Beta.canShowUpgradeActs.add(HomeActivity.class);
            Bugly.init(getApplicationContext(), buglyAppId, false, userStrategy);//第3个参数 bugly sdk 是否开启调试模式
        }
    }

    /**
     * Reads the WeChat app id and secret from manifest meta-data into Constants, then registers
     * the id with the WeChat API; a missing package is logged, and Constants keeps its earlier
     * values.
     */
    private void initWeChat() {
        try {
            Constants.wxAppId = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("WX_APP_ID");
            Constants.wxAppSecret = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("WX_APP_SECRET");
            WXAPIFactory.createWXAPI(this, Constants.wxAppId).registerApp(Constants.wxAppId);
        } catch (PackageManager.NameNotFoundException e) {
            LocalLog.e(this, "wx app id init fail", e);
        }
    }

    /**
     * True only when a running process entry has this pid and a name equal to the package name; a
     * process whose name adds a suffix such as ":push" gets false, as does an empty list.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfo) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        // Push setup runs only when phone-state permission is already granted; otherwise no
        // listener is set, and the push receivers only log.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {

            // The logger goes in before init so init messages are captured.
            HqPushLog.setLogger(new HqPushLog.ILog() {
                @Override
                public void log(String msg) {
                    YLog.info("push", msg);
                }

                @Override
                public void log(String msg, Throwable throwable) {
                    YLog.error("push", msg, throwable);
                }
            });

            HqPushManager.getInstance().init(this, DeviceUtils.getDeviceId(this), AppUtils.getVersionName(this), Manifest.getAppId(this), ThreadUtils.getExecutor());
            // Registered after init; from then on the push receivers forward title and content to
            // PushMessageHandler.
            HqPushManager.getInstance().setPushMessageHandleListener(new PushMessageHandler());
        }
    }

    private static TikuApp instance;

    public static TikuApp getInstance() {
        return instance;
    }

    /**
     * Null outside the main process, since initDbProxy runs only there.
     */
    public static DbProxy getDbProxy() {
        return dbProxy;
    }

    /**
     * Returns the most recently created activity not yet destroyed, which is not necessarily the
     * one in the foreground; null when none is recorded.
     */
    public Activity getTopActivity() {
        if (activities == null || activities.size() == 0) {
            return null;
        }else {
            return activities.get(activities.size() - 1);
        }
    }

}

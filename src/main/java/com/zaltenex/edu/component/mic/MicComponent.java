/*
 * Holds the local microphone state (Disable, Close or Open) and whether the user may speak, and
 * keeps the media service, addTlight calls, metrics and EventBus listeners in step with it. init
 * fetches the services and registers for EventBus events, and this must happen before any open,
 * close or event handling. Class state and class permission events feed updateSpeakable, which
 * derives the mic state from the speak flag. SwitchMicEvent and SetMicOpenEvent drive openMic and
 * closeMic, and each state change is posted as an OnMicStateChangedEvent.
 */
package com.zaltenex.edu.component.mic;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zaltenex.edu.CLog;
import com.zaltenex.edu.R;
import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.service.ServiceType;
import com.zaltenex.edu.component.camera.message.OnClassPermissionChangedEvent;
import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.component.mic.model.MicState;
import com.zaltenex.edu.module.miccontrol.message.OnMicPermissionChangedEvent;
import com.zaltenex.edu.module.miccontrol.message.OnMicStateChangedEvent;
import com.zaltenex.edu.module.miccontrol.message.SetMicOpenEvent;
import com.zaltenex.edu.module.miccontrol.message.SwitchMicEvent;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.utils.PermissionUtils;
import com.zaltenex.ghost.widget.dialog.CommonDialogView;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.MetricsEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

public class MicComponent extends BaseComponent {

    private MediaService mediaService;
    private SuiteService suiteService;
    /**
     * Starts false with state Disable, so openMic refuses until a permission event grants
     * speaking.
     */
    private boolean speakable = false;
    private MicState micState = MicState.Disable;
    private Context context;

    public MicComponent(Context context) {
        this.context = context;
    }

    private synchronized void updateSpeakable(boolean speakable) {
        if (this.speakable != speakable) {
            CLog.logWarn("LC:MicComponent", "updateSpeakable " + speakable);
            // 麦克风权限改变
            EventBus.getDefault().post(new OnMicPermissionChangedEvent(speakable));

            // 上报麦克风权限
            MetricsEvent event = MetricsEvent.create();
            event.setModule("media");
            event.setType("micauth");
            event.putData("enable", speakable);
            event.send();
        }

        // The mic state below is recomputed on every call, even when speakable did not change.
        this.speakable = speakable;

        MicState lastMicState = this.micState;
        // Granting keeps an open mic open and otherwise lands on Close; for example, Disable moves
        // to Close, which then posts a state event.
        if (speakable) {
            if (isMicOpen()) {
                micState = MicState.Open;
            } else {
                micState = MicState.Close;
            }
        } else {
            // 停止音频
            if (isMicOpen()) {
                mediaService.stopLocalAudio();
            }
            micState = MicState.Disable;
            // 信号灯关闭
            suiteService.addTlight(11, false);
        }

        // 状态改变时再通知
        if (lastMicState != micState) {
            // 麦克风状态改变
            EventBus.getDefault().post(new OnMicStateChangedEvent(micState));
        }
    }

    /**
     * Built once on first need and reused afterwards; release dismisses it if it is showing.
     */
    private Dialog permissionDialog;
    private void dismissDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    protected void init() {
        mediaService = (MediaService) getService(ServiceType.Media);
        // 信号灯相关
        suiteService = (SuiteService) getService(ServiceType.Suite);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void release() {
        // release undoes init: the service reference is dropped, EventBus events stop arriving,
        // and a showing permission dialog is closed.
        mediaService = null;
        EventBus.getDefault().unregister(this);
        dismissDialog();
    }

    public boolean isSpeakable() {
        return speakable;
    }

    public boolean closeMic() {
        // Returns false for both Close and Disable; closing never changes speakable.
        if (!isMicOpen()) {
            return false;
        }

        mediaService.stopLocalAudio();

        // 上报麦克风操作 (close)
        MetricsEvent event = MetricsEvent.create();
        event.setModule("media");
        event.setType("micopt");
        event.putData("close", true);
        event.send();
        micState = MicState.Close;
        // 关闭信号灯
        suiteService.addTlight(11, false);

        // 麦克风状态改变
        EventBus.getDefault().post(new OnMicStateChangedEvent(micState));
        return true;
    }

    public boolean isMicOpen() {
        return micState == MicState.Open;
    }

    public boolean openMic() {
        // Refuses when already open or when speaking is not allowed, so Disable can only become
        // Open after updateSpeakable(true).
        if (isMicOpen() || !speakable) {
            return false;
        }

        // 上报麦克风操作 (open)
        MetricsEvent event = MetricsEvent.create();
        event.setModule("media");
        event.setType("micopt");
        event.putData("open", true);
        event.send();
        // Mic权限检测
        boolean hasPermission = PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO);
        CLog.logWarn("LC:MicComponent","check app mic permission: " + hasPermission);

        // 打开麦克风前检测麦克风，上报麦克风权限
        MetricsEvent permissionEvent = MetricsEvent.create();
        permissionEvent.setModule("devicesetting");
        permissionEvent.setType("micopt");
        permissionEvent.setContext(String.valueOf(hasPermission));
        permissionEvent.send();

        mediaService.startLocalAudio();
        micState = MicState.Open;
        // 打开信号灯
        suiteService.addTlight(11, true);

        // 麦克风状态改变
        EventBus.getDefault().post(new OnMicStateChangedEvent(micState));
        return true;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Mic;
    }

    /**
     * Returns true whatever openMic or closeMic returned.
     */
    public boolean toggleMic() {
        if (isMicOpen()) {
            closeMic();
        } else {
            openMic();
        }
        return true;
    }

    public void onEventMainThread(OnClassStateChangedEvent event) {
        // 停课时需要重置麦克风权限
        if (event.getClassState() != ClassState.On) {
            updateSpeakable(false);
        }
    }

    public void onEventMainThread(OnClassPermissionChangedEvent event) {
        // 收到其他权限，表示失去麦克风权限
        if (event.permissionType == 6 && event.permitted) {
            updateSpeakable(true);
        } else {
            if (speakable) {
                // The builder runs once; later revocations reuse the same dialog and skip show if
                // it is already visible.
                if (permissionDialog == null) {
                    CommonDialogView.Builder builder =
                            new CommonDialogView.Builder(
                                    new Dialog(context, R.style.lc_dialog_fullscreen_dim));
                    builder.setLayout(R.layout.lc_dlg_common_6);
                    builder.setIcon(R.drawable.lc_warning_icon);
                    builder.setMessage("麦克风已被老师禁用");
                    builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    // The button handler only makes the analytics tracking call.
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            });
                    builder.setCancelable(false);
                    permissionDialog = builder.build();
                }

                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }
            updateSpeakable(false);
        }
    }

    public void onEventMainThread(SwitchMicEvent event) {
        // 切换麦克风事件
        toggleMic();
    }

    public void onEventMainThread(SetMicOpenEvent event) {
        // Opening can still be refused by openMic's own checks.
        if (event.isOpen()) {
            openMic();
        } else {
            closeMic();
        }
    }
}

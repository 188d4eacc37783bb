/*
 * Builds the settings dialog once in the constructor and turns taps on its four rows into bus
 * events. The camera and mic rows post a switch request only while the matching flag allows it.
 * The flags, the lens and the quality are kept as fields so the next tap knows the current value.
 * The presenter calls the setters, and each one updates a field and rewrites its row text through
 * the two show helpers. destroy dismisses the dialog and sets it to null, so no setter or showView
 * may be called afterwards.
 */
package com.zaltenex.edu.module.setting.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.camera.model.CameraType;
import com.zaltenex.edu.component.videoquality.model.VideoQuality;
import com.zaltenex.edu.module.camcontrol.message.ChangeCameraTypeEvent;
import com.zaltenex.edu.module.camcontrol.message.SwitchCameraEvent;
import com.zaltenex.edu.module.miccontrol.message.SwitchMicEvent;
import com.zaltenex.edu.module.videoquality.message.ChangeVideoQualityEvent;
import com.zaltenex.ghost.pattern.mvp.BaseView;

import de.greenrobot.event.EventBus;

/**
 * The settings panel: camera on/off, front/back lens, mic on/off and video quality (a tap takes the
 * next). A tap asks the component over the bus; the presenter shows what the component then reports.
 * The camera and mic rows switch only while the teacher allows that device, as the panel shows.
 */
public class SettingView extends BaseView<SettingContract.View, SettingContract.Presenter>
        implements SettingContract.View {

    /**
     * Not final, because destroy sets it to null.
     */
    private Dialog dialog;
    private final TextView cameraView;
    private final TextView cameraTypeView;
    private final TextView micView;
    private final TextView qualityView;
    /**
     * These defaults are shown until the presenter's first setter call. The lens and quality taps
     * read these fields to pick the next value.
     */
    private CameraType cameraType = CameraType.Front;
    private VideoQuality videoQuality = VideoQuality.Standard;
    /**
     * Both flags start false, so camera and mic taps post nothing until the presenter reports a
     * state.
     */
    private boolean canOpenCamera;
    private boolean speakable;

    public SettingView(Context context) {
        dialog = new Dialog(context, R.style.lc_dialog_fullscreen_dim);
        dialog.setContentView(R.layout.lc_dialog_setting);
        dialog.setCanceledOnTouchOutside(true);
        cameraView = dialog.findViewById(R.id.lc_setting_camera);
        cameraTypeView = dialog.findViewById(R.id.lc_setting_camera_type);
        micView = dialog.findViewById(R.id.lc_setting_mic);
        qualityView = dialog.findViewById(R.id.lc_setting_quality);

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True after setCamOpen, setCamClose or setCamNoAppPermission; false after
                // setCamNoTeacherPermission.
                if (canOpenCamera) {
                    EventBus.getDefault().post(new SwitchCameraEvent());
                }
            }
        });
        cameraTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The component takes any lens, so the panel shows the new one at once.
                CameraType next = cameraType == CameraType.Front ? CameraType.Back : CameraType.Front;
                EventBus.getDefault().post(new ChangeCameraTypeEvent(next));
                setCameraType(next);
            }
        });
        micView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speakable) {
                    EventBus.getDefault().post(new SwitchMicEvent());
                }
            }
        });
        qualityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the next enum value in declaration order and wraps around: the last
                // value's ordinal + 1 equals length, and the modulo turns it into 0. Only the
                // event is posted; the row changes when the presenter calls setVideoQuality.
                VideoQuality[] qualities = VideoQuality.values();
                EventBus.getDefault().post(new ChangeVideoQualityEvent(
                        qualities[(videoQuality.ordinal() + 1) % qualities.length]));
            }
        });
    }

    @Override
    public void showView() {
        dialog.show();
    }

    @Override
    public void setVideoQuality(VideoQuality quality) {
        videoQuality = quality;
        // The lc_video_qualities array is indexed by ordinal, so its entries must follow
        // VideoQuality's declaration order and cover every value.
        show(qualityView, R.string.lc_setting_quality,
                dialog.getContext().getResources().getStringArray(R.array.lc_video_qualities)[quality.ordinal()]);
    }

    @Override
    public void setCamOpen() {
        canOpenCamera = true;
        show(cameraView, R.string.lc_setting_camera, R.string.lc_setting_open);
    }

    @Override
    public void setCamClose() {
        // Closed keeps taps enabled, so a tap posts SwitchCameraEvent.
        canOpenCamera = true;
        show(cameraView, R.string.lc_setting_camera, R.string.lc_setting_close);
    }

    @Override
    public void setCamNoAppPermission() {
        // A missing app permission still lets the tap through; only the teacher's refusal blocks
        // it.
        canOpenCamera = true;
        show(cameraView, R.string.lc_setting_camera, R.string.lc_setting_no_app_permission);
    }

    @Override
    public void setCamNoTeacherPermission() {
        canOpenCamera = false;
        show(cameraView, R.string.lc_setting_camera, R.string.lc_setting_no_teacher_permission);
    }

    @Override
    public void setMicOpen() {
        speakable = true;
        show(micView, R.string.lc_setting_mic, R.string.lc_setting_open);
    }

    @Override
    public void setMicClose() {
        speakable = true;
        show(micView, R.string.lc_setting_mic, R.string.lc_setting_close);
    }

    @Override
    public void setMicNoAppPermission() {
        speakable = true;
        show(micView, R.string.lc_setting_mic, R.string.lc_setting_no_app_permission);
    }

    @Override
    public void setMicNoTeacherPermission() {
        // Only this state disables mic taps; open, closed and missing app permission all leave
        // them on.
        speakable = false;
        show(micView, R.string.lc_setting_mic, R.string.lc_setting_no_teacher_permission);
    }

    @Override
    public void setCameraType(CameraType cameraType) {
        // Stored first, so the next lens tap flips from this value.
        this.cameraType = cameraType;
        show(cameraTypeView, R.string.lc_setting_camera_type,
                cameraType == CameraType.Front ? R.string.lc_setting_front : R.string.lc_setting_back);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check makes a second destroy skip the dismiss.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void show(TextView row, int format, int value) {
        // Resolves the value's string id, then formats it into the row's format string, for
        // example lc_setting_open into lc_setting_camera.
        show(row, format, dialog.getContext().getString(value));
    }

    private void show(TextView row, int format, String value) {
        row.setText(dialog.getContext().getString(format, value));
    }
}

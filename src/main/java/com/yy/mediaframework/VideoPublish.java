/*
 * Acts as the single process-wide front end for video publishing: it holds up to three sessions
 * (camera, screen and an external origin-data session) and routes each call to whichever of them
 * currently exist. A caller first creates a session with startPreview, initScreenLiveSession or
 * startOriginDataCapture, then starts encoding with a startPublish method, and stops it with the
 * matching stop method before tearing the session down. Scale mode, mirroring, watermark and
 * encoder config are cached in fields so they can be replayed onto a session that is created or
 * restarted later. Encoder callbacks arrive through IEncoderListener: statistics are cached for
 * getVideoPublishInfo, and frames and size changes are forwarded to the registered
 * IPublishListener.
 */
package com.yy.mediaframework;

import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.view.SurfaceView;

import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.facedetection.PreviewFrameCallback;
import com.yy.mediaframework.gpuimage.FilterType;
import com.yy.mediaframework.gpuimage.custom.IGPUProcess;
import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper;
import com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.mediaframework.model.ExternalDecodeInfo;
import com.yy.mediaframework.model.ExternalYYMediaSample;
import com.yy.mediaframework.screenlive.ScreenLiveSessionYCloud;
import com.yy.mediaframework.stat.VideoDataStat;
import com.yy.mediaframework.utils.YMFLog;

import java.util.ArrayList;
import java.util.List;

public class VideoPublish implements IEncoderListener{
    /**
     * Last encoder output width, set only by onEncodeResolution; it stays 0 until the first
     * resolution callback.
     */
    private int mWidth;

    private int mHeight;

    /**
     * Frame rate and bitrate from the most recent onEncodeStat callback, read back by
     * getVideoPublishInfo.
     */
    private int mFrameRate;

    private int mBitRate;

    /**
     * Encoder type of the last encoded frame; getVideoPublishEncodeInfo returns null until a frame
     * arrives.
     */
    private VideoEncoderType mEncodeType;

    /**
     * Kept so stopAndRecoverStream can restart the camera with the same parameters; stopPreview
     * sets it back to null.
     */
    private CameraPreviewConfig mCameraPreviewConfig;

    /**
     * One wrapper field shared by the camera and origin sessions; whichever init method ran last
     * decides which session it is bound to.
     */
    private OrangeFilterWrapper mOrangeFilterWrapper;

    /**
     * Replaced by the update*PublishVideoConfig methods and returned by getCurPublishVideoConfig.
     */
    private PublishVideoConfig mPublishVideoConfig = new PublishVideoConfig(0);

    private static VideoPublish mInstance = null;

    /**
     * Camera session: created by initLiveSession and released by deInitLiveSession. Most
     * per-session calls reach only this one.
     */
    private VideoLiveSessionYCloud mVideoLiveSessionYCloud = null;

    private ScreenLiveSessionYCloud mScreenLiveSessionYCloud = null;

    /**
     * External session used for origin-data capture, managed by startOriginDataCapture and
     * stopOriginDataCapture.
     */
    private VideoLiveSessionYCloud mExternalVideoLiveSessionYCloud = null;

    private IPublishListener mIPublishListener;

    /**
     * Shared by all three sessions. It is replaced by each startPublish call that passes a
     * VideoEncoderConfig, and also reset to a fresh instance whenever a camera or origin session
     * is created.
     */
    private VideoEncoderConfig mVideoEncoderConfig = new VideoEncoderConfig();

    /**
     * Remembered so the update*PublishVideoConfig methods can restart publishing with the same
     * stream name and groups.
     */
    private String mStreamName = "";

    private ArrayList<String> mGroupNames = null;

    private static String TAG = "[VideoPublish]";

    /**
     * True after stopPreview or stopAndRecoverStream(true). While it is set, camera switches and
     * preview parameter changes are recorded but not sent to the camera.
     */
    private boolean mStopStreamFlag = false;

    /**
     * Cached watermark and offsets; the startPublish methods re-apply them to the session they
     * start.
     */
    private Bitmap mWaterMarkBitmap;

    private int mOffsetX;

    private int mOffsetY;

    private boolean mOriginDataPublishFlag = false;

    /**
     * Preview settings cached with defaults so initLiveSession can replay them onto each new
     * camera session.
     */
    private Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;

    private boolean mPreviewMirror = true;

    private boolean mEncoderMirror = false;

    /**
     * Created lazily on the first call; every later call returns the same instance, so all state
     * in this class is process-wide.
     */
    public static VideoPublish getInstance() {
        if (mInstance == null) {
            mInstance = new VideoPublish();
        }
        return mInstance;
    }

    private VideoPublish() {
    }

    /**
     * Builds a one-entry list from the given config and passes it on with a 10-second value.
     * Bitrate and frame rate are each passed twice, so both slots of each pair carry the same
     * number.
     */
    private void initModifyConfigs(VideoEncoderConfig videoEncodeConfig) {

        ResolutionModifyConfig resolutionModifyConfig = new ResolutionModifyConfig(videoEncodeConfig.mEncodeWidth, videoEncodeConfig
                .mEncodeHeight, videoEncodeConfig.mBitRate, videoEncodeConfig.mBitRate, videoEncodeConfig.mFrameRate,
                videoEncodeConfig.mFrameRate, videoEncodeConfig.mEncodeType, videoEncodeConfig.mEncodeParameter);
        ArrayList<ResolutionModifyConfig> resolutionModifyConfigs = new ArrayList<>();
        resolutionModifyConfigs.add(resolutionModifyConfig);
        setResolutionModifyConfigs(resolutionModifyConfigs, 10);
    }

    /**
     * Creates the camera session only when none exists; if one does, the call does nothing, the
     * listener is not replaced, and 0 is still returned. The new session is wired as follows:
     * encoder callbacks come back to this object, a fresh encoder config is used, a BeautyFace
     * filter wrapper is bound to it, and the cached scale mode and both mirror flags are applied.
     */
    public int initLiveSession(IPublishListener publishListener) {
        if (mVideoLiveSessionYCloud == null) {
            mIPublishListener = publishListener;
            if (mVideoLiveSessionYCloud != null) {
                deInitLiveSession();
            }
            YMFLog.info(this, "[Procedur]", "initLiveSession begin.");
            mVideoLiveSessionYCloud = new VideoLiveSessionYCloud(YYVideoSDK.getInstance().getAppContext(), 5);
            // Only true here when origin-data capture has been requested; startPreview clears the
            // flag before calling this method.
            if (mOriginDataPublishFlag) {
                mVideoLiveSessionYCloud.initOriginDataFilter();
            }
            mVideoLiveSessionYCloud.setEncoderListener(this);
            mVideoEncoderConfig = new VideoEncoderConfig();

            mOrangeFilterWrapper = new OrangeFilterWrapper();
            mOrangeFilterWrapper.setVideoLiveSessionYCloud(mVideoLiveSessionYCloud);
            mOrangeFilterWrapper.setFilterType(FilterType.BeautyFace);
            mVideoLiveSessionYCloud.updateSurfaceViewInfo();
            mVideoLiveSessionYCloud.setScaleMode(mScaleMode);
            // Replays the cached flags through the public setters, which now see a non-null
            // session and forward them.
            enablePreviewMirror(mPreviewMirror);
            enableMirror(mEncoderMirror);
            YMFLog.info(this,"[Procedur]", "initLiveSession done.");
        }
        return 0;
    }

    /**
     * Detaches the listener and preview surface before stopAndRelease so no callbacks reach this
     * object during release. The block holds the same lock as setNetworkBitrateSuggest, so a
     * bitrate suggestion never runs against a half-released session.
     */
    public int deInitLiveSession() {
        YMFLog.info(this, "[Procedur]", "deInitLiveSession begin");
        synchronized (this) {
            if (mVideoLiveSessionYCloud != null) {
                mVideoLiveSessionYCloud.setEncoderListener(null);
                mVideoLiveSessionYCloud.setPreviewSurfaceView(null);
                mVideoLiveSessionYCloud.stopAndRelease();
                mVideoLiveSessionYCloud = null;
            }
        }
        // Unbinding the wrapper from the released session stops it from holding a reference to a
        // dead session. Any caller that took the wrapper from getOrangeFilterWrapperObject still
        // has the old instance.
        if (mOrangeFilterWrapper != null) {
            mOrangeFilterWrapper.setVideoLiveSessionYCloud(null);
            mOrangeFilterWrapper = null;
        }
        YMFLog.info(this, "[Procedur]", "deInitLiveSession done");
        return 0;
    }

    /**
     * The listener is replaced on every call, even when the screen session already exists; the
     * session itself is created only once.
     */
    public int initScreenLiveSession(MediaProjection mediaProjection, IPublishListener publishListener, boolean enableVirtualDisplay) {
        mIPublishListener = publishListener;
        if (mScreenLiveSessionYCloud == null) {
            // The ST library is disabled while a screen session exists and re-enabled by
            // deInitScreenLiveSession, so these two calls must stay paired.
            YYVideoSDK.getInstance().enableSTLibrary(false);
            mScreenLiveSessionYCloud = new ScreenLiveSessionYCloud(YYVideoSDK.getInstance().getAppContext(), 5);
            mScreenLiveSessionYCloud.setEncoderListener(this);
        }
        return 0;
    }

    public int deInitScreenLiveSession() {
        YMFLog.info(this, "[Procedur]", "deInitScreenLiveSession begin");
        synchronized (this) {
            if (mScreenLiveSessionYCloud != null) {
                YYVideoSDK.getInstance().enableSTLibrary(true);
                mScreenLiveSessionYCloud.setEncoderListener(null);
                mScreenLiveSessionYCloud.stopAndRelease();
                mScreenLiveSessionYCloud = null;
            }
        }
        YMFLog.info(this, "[Procedur]", "deInitScreenLiveSession done");
        return 0;
    }

    /**
     * Mirrors initLiveSession for the external session, except that no mirror flags are applied.
     * Because it rebinds the shared mOrangeFilterWrapper and resets mVideoEncoderConfig, calling
     * it while a camera session is live changes state that the camera path also uses.
     */
    private int initOriginLiveSession(IPublishListener publishListener) {
        if (mExternalVideoLiveSessionYCloud == null) {
            mIPublishListener = publishListener;
            if (mExternalVideoLiveSessionYCloud != null) {
                deInitLiveSession();
            }
            YMFLog.info(this, "[Procedur]", "initOriginLiveSession...");
            mExternalVideoLiveSessionYCloud = new VideoLiveSessionYCloud(YYVideoSDK.getInstance().getAppContext(), 5);
            if (mOriginDataPublishFlag) {
                mExternalVideoLiveSessionYCloud.initOriginDataFilter();
            }
            mExternalVideoLiveSessionYCloud.setEncoderListener(this);
            mVideoEncoderConfig = new VideoEncoderConfig();

            mOrangeFilterWrapper = new OrangeFilterWrapper();
            mOrangeFilterWrapper.setVideoLiveSessionYCloud(mExternalVideoLiveSessionYCloud);
            mOrangeFilterWrapper.setFilterType(FilterType.BeautyFace);
            mExternalVideoLiveSessionYCloud.updateSurfaceViewInfo();
            mExternalVideoLiveSessionYCloud.setScaleMode(mScaleMode);
        }
        return 0;
    }

    /**
     * Releases the external session under the same lock as the other teardown paths, then clears
     * the shared filter wrapper, even if that wrapper was last bound to the camera session.
     */
    private int deInitOriginLiveSession() {
        YMFLog.info(this, "[Procedur]", "deInitOriginLiveSession...");
        synchronized (this) {
            if (mExternalVideoLiveSessionYCloud != null) {
                mExternalVideoLiveSessionYCloud.setEncoderListener(null);
                mExternalVideoLiveSessionYCloud.setPreviewSurfaceView(null);
                mExternalVideoLiveSessionYCloud.stopAndRelease();
                mExternalVideoLiveSessionYCloud = null;
            }
        }
        if (mOrangeFilterWrapper != null) {
            mOrangeFilterWrapper.setVideoLiveSessionYCloud(null);
            mOrangeFilterWrapper = null;
        }
        return 0;
    }

    /**
     * Maps 2 to Level_2 and 1 to Level_1; every other value, including negatives, falls back to
     * Level_0.
     */
    public void setPhonePerformanceLevel(int beautyLevel) {
        YMFLog.info(this, "[Beauty  ]", "set beauty_Level:" + beautyLevel);
        if (beautyLevel == 0x0002) {
            YYVideoSDK.getInstance().setPhonePerformanceLevel(PhonePerformanceLevel.Level_2);
        } else if (beautyLevel == 0x0001) {
            YYVideoSDK.getInstance().setPhonePerformanceLevel(PhonePerformanceLevel.Level_1);
        } else {
            YYVideoSDK.getInstance().setPhonePerformanceLevel(PhonePerformanceLevel.Level_0);
        }
    }

    /**
     * Frame callbacks exist only on the camera session; without one, the callback is silently not
     * registered.
     */
    public void addPreviewFrameCallback(PreviewFrameCallback previewFrameCallback) {
        if (mVideoLiveSessionYCloud != null) {
            mVideoLiveSessionYCloud.registerCallback(previewFrameCallback);
        }
    }

    public void removePreviewFrameCallback(PreviewFrameCallback previewFrameCallback) {
        if (mVideoLiveSessionYCloud != null) {
            mVideoLiveSessionYCloud.unregisterCallback(previewFrameCallback);
        }
    }

    public boolean setTorchMode(int mode) {
        return false;
    }

    public int getTorchMode() {
        return 0;
    }

    public float getVideoZoomFactor() {
        return 0.0f;
    }

    public boolean setVideoZoomFactor(float factor) {
        return false;
    }

    public void setUseGLClear(boolean clear) {
        YYVideoSDK.getInstance().setUseGLClear(clear);
    }

    /**
     * Compares the requested position with the ordinal of the current facing. If the camera
     * reports no facing, or the position already matches, nothing changes. Otherwise the stored
     * preview config is updated so a later recovery uses the new side, and the physical switch
     * happens only while streaming is not stopped. The method returns true in every case.
     */
    public boolean setCameraPosition(int position) {
        YMFLog.info(this, "[CCapture]", "live setCameraPosition mStopStreamFlag:" + mStopStreamFlag + " position:" + position);

        if (null != YYCamera.getInstance().getCameraFacing()
                && position != YYCamera.getInstance().getCameraFacing().ordinal()) {

            if (null != mCameraPreviewConfig && mCameraPreviewConfig.mCameraPosition != position) {
                mCameraPreviewConfig.mCameraPosition = position;
            }

            if (!mStopStreamFlag) {
                YYCamera.getInstance().switchCamera();
            }
        }
        return true;
    }

    /**
     * Clears origin mode, ensures a camera session exists and stores the config for later
     * recovery. It then starts the camera and returns the camera's result. A position equal to the
     * FacingFront ordinal selects the front camera; any other value selects the back one. A
     * capture orientation of 0 is passed as true, and any other orientation as false.
     */
    public int startPreview(CameraPreviewConfig config, IPublishListener listener) {

        mOriginDataPublishFlag = false;
        initLiveSession(listener);
        YMFLog.info(this, "[Preview ]", "startPreviewWithView, config:" + config);
        mCameraPreviewConfig = config;

        CameraUtils.CameraFacing facing;
        if (config.mCameraPosition == CameraUtils.CameraFacing.FacingFront.ordinal()) {
            facing = CameraUtils.CameraFacing.FacingFront;
        } else {
            facing = CameraUtils.CameraFacing.FacingBack;
        }

        mStopStreamFlag = false;

        boolean cameraOrientation = config.mCaptureOrientation == 0;
        return YYCamera.getInstance().startPreview(config.mCaptureResolutionWidth, config.mCaptureResolutionHeight, config
                .mCaptureFrameRate, facing, cameraOrientation, CameraInterface.CameraResolutionMode
                .CAMERA_RESOLUTION_RANGE_MODE);
    }

    /**
     * Stores the new config even while streaming is stopped, so the next
     * stopAndRecoverStream(false) restarts the camera with it. The change is pushed to the running
     * camera only when not stopped.
     */
    public void updateCameraPreviewParam(CameraPreviewConfig config) {
        CameraUtils.CameraFacing facing;
        if (config.mCameraPosition == CameraUtils.CameraFacing.FacingFront.ordinal()) {
            facing = CameraUtils.CameraFacing.FacingFront;
        } else {
            facing = CameraUtils.CameraFacing.FacingBack;
        }
        mCameraPreviewConfig = config;
        YMFLog.info(this, "[Preview ]", "updateCameraPreviewParam config:" + config + " mStopStreamFlag:" + mStopStreamFlag);
        if (!mStopStreamFlag) {
            YYCamera.getInstance().changePreviewParameter(config.mCaptureResolutionWidth, config.mCaptureResolutionHeight, config
                    .mCaptureFrameRate, facing, config.mCaptureOrientation == 0, CameraInterface.CameraResolutionMode
                    .CAMERA_RESOLUTION_RANGE_MODE);
        }
    }

    /**
     * Stops the camera before the session is released. Setting mStopStreamFlag here makes later
     * setCameraPosition and updateCameraPreviewParam calls update only stored state.
     */
    public int stopPreview() {
        YMFLog.info(this, "[Preview ]", "stopPreview...");
        YYCamera.getInstance().stopPreview();
        deInitLiveSession();
        mCameraPreviewConfig = null;
        mOriginDataPublishFlag = false;
        mStopStreamFlag = true;
        return 0;
    }

    /**
     * Returns -1 when there is no camera session or the config is of another type. A
     * VideoEncoderConfig is stored even when the session is missing, so a later start still uses
     * it.
     */
    public int startPublishLiveVideo(String streamName, ArrayList<String> groupNames, Object videoConfig) {
        YMFLog.info(this, "[Encoder ]", "startPublishLiveVideo, streamName:" + streamName + " ," + "config:" + videoConfig);

        // a null config keeps the current encoder config
        boolean isConfigError = false;
        if (videoConfig instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig) videoConfig;
        } else {
            isConfigError = (null != videoConfig);
        }

        if (null == mVideoLiveSessionYCloud || isConfigError) {
            return -1;
        }

        mStreamName = streamName;
        mGroupNames = groupNames;
        // The listener is re-attached because stopPublishLiveVideo and stopPublishVideo detach it.
        mVideoLiveSessionYCloud.setEncoderListener(this);
        mVideoLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
        if (null != mWaterMarkBitmap) {
            mVideoLiveSessionYCloud.setWaterMark(mWaterMarkBitmap, mOffsetX, mOffsetY);
        }
        mVideoLiveSessionYCloud.startEncoder();
        return 0;
    }

    /**
     * Same contract as startPublishLiveVideo, but for the screen session. The capture resolution
     * is set to the encode width and height, so screen frames are captured at the output size.
     */
    public int startPublishScreenVideo(String streamName, ArrayList<String> groupNames, Object videoConfig) {
        YMFLog.info(this, "[Encoder ]", "startPublishScreenVideo, streamName:" + streamName + " ," + "config:" + videoConfig);
        boolean isConfigError = false;
        if (videoConfig instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig) videoConfig;
        } else {
            isConfigError = (null != videoConfig);
        }
        if (null == mScreenLiveSessionYCloud || isConfigError) {
            return -1;
        }

        mStreamName = streamName;
        mGroupNames = groupNames;
        mScreenLiveSessionYCloud.setEncoderListener(this);
        mScreenLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
        mScreenLiveSessionYCloud.setCaptureResolution(mVideoEncoderConfig.mEncodeWidth, mVideoEncoderConfig.mEncodeHeight);
        if (null != mWaterMarkBitmap) {
            mScreenLiveSessionYCloud.setWaterMark(mWaterMarkBitmap, mOffsetX, mOffsetY);
        }
        mScreenLiveSessionYCloud.startEncoder();
        return 0;
    }

    /**
     * Same contract as startPublishLiveVideo, applied to the external session created by
     * startOriginDataCapture.
     */
    public int startPublishOriginVideo(String streamName, ArrayList<String> groupNames, Object videoConfig) {
        YMFLog.info(this, "[Encoder ]", "startPublishOriginVideo, streamName:" + streamName + " ," + "config:" + videoConfig);
        boolean isConfigError = false;
        if (videoConfig instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig) videoConfig;
        } else {
            isConfigError = (null != videoConfig);
        }

        if (null == mExternalVideoLiveSessionYCloud || isConfigError) {
            return -1;
        }

        mStreamName = streamName;
        mGroupNames = groupNames;
        mExternalVideoLiveSessionYCloud.setEncoderListener(this);
        mExternalVideoLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
        if (null != mWaterMarkBitmap) {
            mExternalVideoLiveSessionYCloud.setWaterMark(mWaterMarkBitmap, mOffsetX, mOffsetY);
        }
        mExternalVideoLiveSessionYCloud.startEncoder();
        return 0;
    }

    /**
     * Tries the camera session first and falls back to the screen session only when no camera
     * session exists; the external session is never started here. It returns -1 when neither
     * exists or the config has the wrong type.
     */
    public int startPublishVideo(String streamName, ArrayList<String> groupNames, Object videoConfig) {
        YMFLog.info(this, "[Encoder ]", "startPublishVideo, streamName:" + streamName + " ," + "config:" + videoConfig);
        boolean isConfigError = false;
        if (videoConfig instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig) videoConfig;
        } else {
            isConfigError = (null != videoConfig);
        }

        // The encoder listener is re-attached because every stop path detached it. Unlike
        // startPublishLiveVideo, this branch leaves the watermark as it is.
        if (null != mVideoLiveSessionYCloud && !isConfigError) {
            mStreamName = streamName;
            mGroupNames = groupNames;
            mVideoLiveSessionYCloud.setEncoderListener(this);
            mVideoLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
            mVideoLiveSessionYCloud.startEncoder();
            return 0;
        }

        if (null != mScreenLiveSessionYCloud && !isConfigError) {
            mStreamName = streamName;
            mGroupNames = groupNames;
            mScreenLiveSessionYCloud.setEncoderListener(this);
            mScreenLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
            mScreenLiveSessionYCloud.setCaptureResolution(mVideoEncoderConfig.mEncodeWidth, mVideoEncoderConfig.mEncodeHeight);
            if (null != mWaterMarkBitmap) {
                mScreenLiveSessionYCloud.setWaterMark(mWaterMarkBitmap, mOffsetX, mOffsetY);
            }
            mScreenLiveSessionYCloud.startEncoder();
            return 0;
        }

        return -1;
    }

    /**
     * Stops and restarts the camera encoder with the remembered stream name and groups, passing
     * the new config as the start argument. The restart's return value is not checked, so true
     * only means the config was non-null.
     */
    public boolean updateLivePublishVideoConfig(PublishVideoConfig config) {
        if (null == config) {
            YMFLog.error(this, "[Encoder ]", "config is null");
            return false;
        }
        mPublishVideoConfig = config;
        stopPublishLiveVideo();
        startPublishLiveVideo(mStreamName, mGroupNames, mPublishVideoConfig);
        return true;
    }

    /**
     * Same restart sequence as updateLivePublishVideoConfig, applied to the external session.
     */
    public boolean updateOriginPublishVideoConfig(PublishVideoConfig config) {
        if (null == config) {
            YMFLog.error(this, "[Encoder ]", "updatePublishVideoConfig, config:null");
            return false;
        }
        mPublishVideoConfig = config;
        stopPublishOriginVideo();
        startPublishOriginVideo(mStreamName, mGroupNames, mPublishVideoConfig);
        return true;
    }

    /**
     * Stops every encoder that exists. Each listener is detached before its encoder stops, so no
     * frame callbacks reach this object afterwards. Always returns 0.
     */
    public int stopPublishVideo() {
        YMFLog.info(this, "[Encoder ]", "stopPublishVideo...");
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setEncoderListener(null);
            mVideoLiveSessionYCloud.stopEncoder();
        }

        if (null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.setEncoderListener(null);
            mScreenLiveSessionYCloud.stopEncoder();
        }

        if (null != mExternalVideoLiveSessionYCloud) {
            mExternalVideoLiveSessionYCloud.setEncoderListener(null);
            mExternalVideoLiveSessionYCloud.stopEncoder();
        }
        return 0;
    }

    public void stopPublishLiveVideo() {
        YMFLog.info(this, "[Encoder ]", "stopPublishLiveVideo");
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setEncoderListener(null);
            mVideoLiveSessionYCloud.stopEncoder();
        }
    }

    public void stopPublishScreenVideo() {
        YMFLog.info(this, "[Encoder ]", "stopPublishScreenVideo");
        if (null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.setEncoderListener(null);
            mScreenLiveSessionYCloud.stopEncoder();
        }
    }

    public void stopPublishOriginVideo() {
        YMFLog.info(this, "[Encoder ]", "stopPublishOriginVideo");
        if (null != mExternalVideoLiveSessionYCloud) {
            mExternalVideoLiveSessionYCloud.setEncoderListener(null);
            mExternalVideoLiveSessionYCloud.stopEncoder();
        }
    }

    public void changeScreenLiveMode(Boolean isBig, Bitmap bitmap) {
        if (null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.changeScreenLiveMode(isBig, bitmap);
        }
    }

    /**
     * Returns a cached or statistics value for the requested kind, or -1 for any kind not listed.
     * RESOLUTION packs width into the high 16 bits and height into the low 16: 1280x720 gives 1280
     * << 16 | 720 = 83886080 + 720 = 83886800. Before any resolution callback it gives 0.
     */
    public int getVideoPublishInfo(VideoPublishInfoEnum publishInfoEnum) {
        if (publishInfoEnum.ordinal() == VideoPublishInfoEnum.FRAME.ordinal()) {
            return mFrameRate;
        } else if (publishInfoEnum.ordinal() == VideoPublishInfoEnum.BITRATE.ordinal()) {
            return mBitRate;
        } else if (publishInfoEnum.ordinal() == VideoPublishInfoEnum.RESOLUTION.ordinal()) {
            return mWidth << 0x0010 | mHeight;
        } else if (publishInfoEnum.ordinal() == VideoPublishInfoEnum.DYNAMIC_ENC_FRAME_RATE.ordinal()) {
            return VideoDataStat.getInstance().getDynamicEncodeFrameRate();
        } else if (publishInfoEnum.ordinal() == VideoPublishInfoEnum.PREVIEW_FRAME_RATE.ordinal()) {
            return VideoDataStat.getInstance().getPreviewFrameRate();
        }
        return -1;
    }

    public VideoEncoderType getVideoPublishEncodeInfo() {
        return mEncodeType;
    }

    public PublishVideoConfig getCurPublishVideoConfig() {
        return mPublishVideoConfig;
    }

    /**
     * The flag is cached even without a session, so initLiveSession applies it to the next camera
     * session. Only the camera session receives it.
     */
    public void enablePreviewMirror(final boolean mirror) {
        mPreviewMirror = mirror;
        YMFLog.info(this, "[Preview ]", "enablePreviewMirror:" + mirror);
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.enablePreviewMirror(mirror);
        }
    }

    @Override
    public void onEncodeFrameData( byte[] data, int dataLen, long ptsUs, long dtsUs, int
            frameType,  VideoEncoderType encodeType, int rotation, int fillMode) {
        // Recorded before forwarding so getVideoPublishEncodeInfo reflects the most recent frame
        // even when no listener is set.
        mEncodeType = encodeType;
        if (null != mIPublishListener) {
            mIPublishListener.onEncodeFrameData(data, dataLen, ptsUs, dtsUs, frameType, encodeType, rotation, fillMode);
        }
    }

    @Override
    public void onEncodeStat(int bitRate, int frameRate) {
        // Only caches the values; nothing is forwarded to the publish listener.
        mBitRate = bitRate;
        mFrameRate = frameRate;
    }

    @Override
    public void onEncodeResolution(int width, int height) {
        mWidth = width;
        mHeight = height;
        // Forwards the new size with 0L as the first argument.
        if (null != mIPublishListener) {
            mIPublishListener.onUpdateVideoSizeChanged(0L, width, height);
        }
    }

    @Override
    public void onEncoderSwitch() {

    }

    @Override
    public void onEncodeEncParam( String encParam) {

    }

    @Override
    public void onEncodeFirstFrame() {

    }

    /**
     * Encoder-side counterpart of enablePreviewMirror: it is cached for replay and reaches only
     * the camera session.
     */
    public void enableMirror(boolean mirror) {
        mEncoderMirror = mirror;
        YMFLog.info(this, "[Encoder ]", "enableEncodeMirror:" + mirror);
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.enableMirror(mirror);
        }
    }

    @Override
    public void onWaterMarkSizeChange(int width, int height) {

    }

    /**
     * Only acts when the requested state differs from the current one and a preview config is
     * stored. Stopping releases the camera and returns 5. Recovering restarts the camera from the
     * stored config and returns the camera's result. Otherwise it returns 5 if already stopped and
     * 0 if not; for example, a second stop call returns 5. isStop is unboxed in the comparison, so
     * it must not be null.
     */
    public int stopAndRecoverStream(Boolean isStop) {
        int reason = 0;

        if (mStopStreamFlag != isStop && null != mCameraPreviewConfig) {
            YMFLog.info(this, "[Procedur]", "stopAndRecoverStream:" + isStop);
            if (isStop) {
                CameraInterface.getInstance().releaseCamera();
                reason = 5;
                // The flag changes only after the camera is released; a failed or skipped release
                // path leaves it as it was.
                mStopStreamFlag = isStop;
            } else {
                CameraUtils.CameraFacing facing;
                if (mCameraPreviewConfig.mCameraPosition == CameraUtils.CameraFacing.FacingFront.ordinal()) {
                    facing = CameraUtils.CameraFacing.FacingFront;
                } else {
                    facing = CameraUtils.CameraFacing.FacingBack;
                }
                // The flag is cleared before startPreview, so the flag says streaming is active
                // even if the camera start fails.
                mStopStreamFlag = isStop;
                reason = YYCamera.getInstance().startPreview(mCameraPreviewConfig.mCaptureResolutionWidth, mCameraPreviewConfig
                        .mCaptureResolutionHeight, mCameraPreviewConfig.mCaptureFrameRate, facing, mCameraPreviewConfig
                        .mCaptureOrientation == 0, CameraInterface.CameraResolutionMode.CAMERA_RESOLUTION_RANGE_MODE);
            }
        } else {
            YMFLog.info(this, "[Procedur]", "stopAndRecoverStream is already:" + isStop + " previewConfig  " + null);
            reason = mStopStreamFlag ? 5 : 0;
        }
        return reason;
    }

    public void onExternalVideoEnd() {
        YMFLog.info(this, "[Decoder ]", "onExternalVideoEnd...");
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.onExternalVideoEnd();
        }
    }

    /**
     * Maps 0, 1 and 2 to ScacleToFill, AspectFit and AspectFill. Any other value leaves the
     * previous mode, which is still logged and re-applied to the session.
     */
    public void setScaleMode(int scaleMode) {
        if (scaleMode == 0x0000) {
            mScaleMode = Constant.ScaleMode.ScacleToFill;
        } else if (scaleMode == 0x0001) {
            mScaleMode = Constant.ScaleMode.AspectFit;
        } else if (scaleMode == 0x0002) {
            mScaleMode = Constant.ScaleMode.AspectFill;
        }

        YMFLog.info(this, "[Preview ]", "set scalemode:" + scaleMode + "(" + mScaleMode + ")");
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setScaleMode(mScaleMode);
        }
    }

    /**
     * Returns whichever wrapper the last camera or origin init created; it is null after either
     * teardown.
     */
    public OrangeFilterWrapper getOrangeFilterWrapperObject() {
        return mOrangeFilterWrapper;
    }

    public void setGLManagerRunnable(Runnable runnable) {
        if (mVideoLiveSessionYCloud != null) {
            mVideoLiveSessionYCloud.setGLManagerRunnable(runnable);
        }
    }

    public void setTextureListener(ITextureListener textureListener) {
        if (null != mVideoLiveSessionYCloud) {
            YMFLog.info(this, "[Procedur]", "setTextureListener:" + textureListener);
            mVideoLiveSessionYCloud.setTextureListener(textureListener);
        }
    }

    /**
     * The result uses the same ordinal encoding as setCameraPosition and
     * CameraPreviewConfig.mCameraPosition.
     */
    public int getCameraPosition() {
        return YYCamera.getInstance().getCameraFacing().ordinal();
    }

    /**
     * Caches the watermark and applies it to every session that currently exists; sessions started
     * later receive it from the startPublish methods. Always returns 0.
     */
    public int setWatermark(Bitmap bitmap, int x, int y) {
        mWaterMarkBitmap = bitmap;
        mOffsetX = x;
        mOffsetY = y;
        if (mVideoLiveSessionYCloud != null) {
            mVideoLiveSessionYCloud.setWaterMark(mWaterMarkBitmap, mOffsetX, mOffsetY);
        }
        if (mScreenLiveSessionYCloud != null) {
            mScreenLiveSessionYCloud.setWaterMark(mWaterMarkBitmap, mOffsetX, mOffsetY);
        }

        if (mExternalVideoLiveSessionYCloud != null) {
            mExternalVideoLiveSessionYCloud.setWaterMark(mWaterMarkBitmap, mOffsetX, mOffsetY);
        }

        return 0;
    }

    /**
     * Reaches the camera and external sessions only; the screen session has no preview surface.
     */
    public void setPreviewSurfaceView(SurfaceView surfaceView) {
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setPreviewSurfaceView(surfaceView);
        }

        if (mExternalVideoLiveSessionYCloud != null) {
            mExternalVideoLiveSessionYCloud.setPreviewSurfaceView(surfaceView);
        }
    }

    public void setGPUImageBeautyFilter(IGPUProcess beautyFilter) {
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setGPUImageBeautyFilter(beautyFilter);
        } else {
            YMFLog.error(this, "[Beauty  ]", "setGPUImageBeautyFilter failed");
        }
    }

    public void setExternalVideoInterface(ExternalInterface.IExternalCameraData cameraData) {
        YMFLog.info(this, "[Decoder ]", "setExternalVideoInterface:" + cameraData);
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setExternalVideoInterface(cameraData);
        }
    }

    public void setExternalDecodeInterface(ExternalInterface.IExternalDecode externalDecode) {
        YMFLog.info(this, "[Decoder ]", "setExternalDecodeInterface:" + externalDecode);
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setExternalDecodeInterface(externalDecode);
        }
    }

    /**
     * Stores a VideoEncoderConfig and forwards it live to the camera session only; the screen and
     * external sessions pick it up at their next start. It returns -1 for null or any other type.
     */
    public int setVideoEncodeCfg(Object info) {

        if (info == null) {
            return -1;
        } else if (info instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig) info;
            if (mVideoLiveSessionYCloud != null) {
                mVideoLiveSessionYCloud.setEncoderConfig(mVideoEncoderConfig);
            }
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Holds the same lock as the teardown methods, so each session seen as non-null here is not
     * released during the call. mStopStreamFlag only changes what is logged; the suggestion is
     * forwarded either way.
     */
    public void setNetworkBitrateSuggest(int bitrate) {
        synchronized (this) {
            if (null != mVideoLiveSessionYCloud) {
                if (mStopStreamFlag) {
                    YMFLog.info(this, "[Encoder ]", "live setNetworkBitrateSuggest outside:" + bitrate + " mStopStreamFlag:" +
                            mStopStreamFlag);
                }
                YMFLog.info(this, "[Encoder ]", "live setNetworkBitrateSuggest outside:" + bitrate);
                mVideoLiveSessionYCloud.setNetworkBitrateSuggest(bitrate);
            }
            if (null != mScreenLiveSessionYCloud) {
                YMFLog.info(this, "[Encoder ]", "screen setNetworkBitrateSuggest outside:" + bitrate);
                mScreenLiveSessionYCloud.setNetworkBitrateSuggest(bitrate);
            }
            if (null != mExternalVideoLiveSessionYCloud) {
                YMFLog.info(this, "[Encoder ]", "live setNetworkBitrateSuggest outside:" + bitrate);
                mExternalVideoLiveSessionYCloud.setNetworkBitrateSuggest(bitrate);
            }
        }
    }

    /**
     * Forwarded to the camera and screen sessions only. Always returns 0.
     */
    public int setHardwareEncoderAvailable(boolean available) {
        YMFLog.info(this, "[Encoder ]", "setHardwareEncoderAvailable:" + available);

        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setHardwareEncoderAvailable(available);
        }
        if (null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.setHardwareEncoderAvailable(available);
        }
        return 0;
    }

    /**
     * Fans the same list out to every existing session. A null list is logged as null and still
     * forwarded.
     */
    public void setResolutionModifyConfigs(List<ResolutionModifyConfig> configs, int changeNetworkSecs) {
        YMFLog.info(this, "[Encoder ]", "setResolutionModifyConfigs:" + (configs == null ? " null" : configs.size()) + " " +
                "secs:" + changeNetworkSecs);
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.setResolutionModifyConfigs(configs, changeNetworkSecs);
        }

        if (null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.setResolutionModifyConfigs(configs, changeNetworkSecs);
        }

        if (null != mExternalVideoLiveSessionYCloud) {
            mExternalVideoLiveSessionYCloud.setResolutionModifyConfigs(configs, changeNetworkSecs);
        }
    }

    /**
     * Reaches only the screen session.
     */
    public void setDeltaYYPtsMillions(long deltaYYPtsMillions) {
        YMFLog.info(this, "[Encoder ]", "setDeltaYYPtsMillions:" + deltaYYPtsMillions);
        if (null != mScreenLiveSessionYCloud) {
            mScreenLiveSessionYCloud.setDeltaYYPtsMillions(deltaYYPtsMillions);
        }
    }

    /**
     * External samples, decode info, low-delay mode and origin frames go only to the camera
     * session; they are dropped when it is absent.
     */
    public void pushEncodeExternalData(ExternalYYMediaSample externalYYMediaSample) {
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.pushEncodeExternalData(externalYYMediaSample);
        }
    }

    public void pushExternalVideoDecodeInfo(ExternalDecodeInfo info) {
        if (null != mVideoLiveSessionYCloud) {
            mVideoLiveSessionYCloud.pushExternalVideoDecodeInfo(info);
        }
    }

    public void setLowDelayMode(boolean lowDelayMode) {
        if (mVideoLiveSessionYCloud != null) {
            mVideoLiveSessionYCloud.setLowDelayMode(lowDelayMode);
        }
    }

    /**
     * Arguments are passed through in the same height-before-width order they are received.
     */
    public void setOriginFrameToEncode(byte[] data, int height, int width, int lineSize, int frameRate,
                                       long ptsUs) {
        if (mVideoLiveSessionYCloud != null) {
            mVideoLiveSessionYCloud.setOriginFrameToEncode(data, height, width, lineSize, frameRate, ptsUs);
        }
    }

    /**
     * The flag must be set before initOriginLiveSession so the new external session creates its
     * origin-data filter.
     */
    public void startOriginDataCapture(IPublishListener publishListener) {
        mOriginDataPublishFlag = true;
        initOriginLiveSession(publishListener);
    }

    /**
     * Clears the flag before teardown so a later initLiveSession does not create an origin-data
     * filter.
     */
    public void stopOriginDataCapture() {
        mOriginDataPublishFlag = false;
        deInitOriginLiveSession();
    }

    /**
     * Requests a key frame from every session that exists, whether or not its encoder is running.
     */
    public void requestEncodeIFrame() {
        if (mVideoLiveSessionYCloud != null) {
            mVideoLiveSessionYCloud.requestIFrame();
        }

        if (mScreenLiveSessionYCloud != null) {
            mScreenLiveSessionYCloud.requestIFrame();
        }

        if (mExternalVideoLiveSessionYCloud != null) {
            mExternalVideoLiveSessionYCloud.requestIFrame();
        }
    }

    /**
     * Selects which value getVideoPublishInfo returns. The method compares ordinals, so each
     * constant maps to one branch there.
     */
    public enum VideoPublishInfoEnum {
        FRAME, BITRATE, RESOLUTION, DYNAMIC_ENC_FRAME_RATE, PREVIEW_FRAME_RATE;
    }
}

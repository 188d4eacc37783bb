// Stand-in for the YY video SDK's camera session (capture, GPU filters, hardware encoder; not
// available here). It keeps the settings it is given and, while its encoder runs, reports through
// its IEncoderListener: the encode size and stats at start, and each frame handed to
// setOriginFrameToEncode as an encoded frame (the first one, and the one after requestIFrame, a key frame).
package com.yy.mediaframework;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.facedetection.PreviewFrameCallback;
import com.yy.mediaframework.gpuimage.custom.IGPUProcess;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.mediaframework.model.ExternalDecodeInfo;
import com.yy.mediaframework.model.ExternalYYMediaSample;
import com.yy.mediaframework.stat.VideoDataStat;

import java.util.List;

public class VideoLiveSessionYCloud {

    public static final int FRAME_TYPE_P = 0;
    public static final int FRAME_TYPE_I = 1;

    private IEncoderListener encoderListener;
    private VideoEncoderConfig encoderConfig;
    private boolean encoding;
    private boolean keyFrameDue;
    private Bitmap waterMark;
    private Constant.ScaleMode scaleMode;
    private boolean previewMirror;
    private boolean encodeMirror;

    public VideoLiveSessionYCloud(Context context, int type) {
    }

    public void setEncoderListener(IEncoderListener listener) {
        encoderListener = listener;
    }

    public void setEncoderConfig(VideoEncoderConfig config) {
        encoderConfig = config;
    }

    public void startEncoder() {
        encoding = true;
        keyFrameDue = true;
        VideoDataStat.getInstance().setDynamicEncodeFrameRate(encoderConfig.mFrameRate);
        if (encoderListener != null) {
            encoderListener.onEncodeResolution(encoderConfig.mEncodeWidth, encoderConfig.mEncodeHeight);
            encoderListener.onEncodeStat(encoderConfig.mBitRate, encoderConfig.mFrameRate);
        }
    }

    public void stopEncoder() {
        encoding = false;
    }

    public boolean isEncoding() {
        return encoding;
    }

    public void requestIFrame() {
        keyFrameDue = true;
    }

    public void setOriginFrameToEncode(byte[] data, int height, int width, int lineSize, int frameRate, long ptsUs) {
        if (!encoding || encoderListener == null) {
            return;
        }
        int frameType = keyFrameDue ? FRAME_TYPE_I : FRAME_TYPE_P;
        keyFrameDue = false;
        // The raw input bytes go to the listener unchanged as the frame data, with pts also given
        // as dts and zero for the last two values; the real session hands on its hardware
        // encoder's compressed output instead.
        encoderListener.onEncodeFrameData(data, data.length, ptsUs, ptsUs, frameType, encoderConfig.mEncodeType, 0, 0);
    }

    /**
     * x and y are ignored, and the bitmap is only kept for getWaterMark, so no frame carries it,
     * unlike the real session, which draws the watermark into the video.
     */
    public void setWaterMark(Bitmap bitmap, int x, int y) {
        waterMark = bitmap;
    }

    public Bitmap getWaterMark() {
        return waterMark;
    }

    public void setScaleMode(Constant.ScaleMode mode) {
        scaleMode = mode;
    }

    public Constant.ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void enablePreviewMirror(boolean mirror) {
        previewMirror = mirror;
    }

    public boolean isPreviewMirror() {
        return previewMirror;
    }

    public void enableMirror(boolean mirror) {
        encodeMirror = mirror;
    }

    public boolean isEncodeMirror() {
        return encodeMirror;
    }

    public void stopAndRelease() {
        encoding = false;
    }

    // Settings of the capture and GPU pipeline, which this stand-in does not have.

    public void initOriginDataFilter() {
    }

    public void updateSurfaceViewInfo() {
    }

    public void setPreviewSurfaceView(SurfaceView surfaceView) {
    }

    public void registerCallback(PreviewFrameCallback callback) {
    }

    public void unregisterCallback(PreviewFrameCallback callback) {
    }

    public void onExternalVideoEnd() {
    }

    public void setGLManagerRunnable(Runnable runnable) {
    }

    public void setTextureListener(ITextureListener listener) {
    }

    public void setGPUImageBeautyFilter(IGPUProcess process) {
    }

    public void setExternalVideoInterface(ExternalInterface.IExternalCameraData cameraData) {
    }

    public void setExternalDecodeInterface(ExternalInterface.IExternalDecode decode) {
    }

    public void setNetworkBitrateSuggest(int bitrate) {
    }

    public void setHardwareEncoderAvailable(boolean available) {
    }

    public void setResolutionModifyConfigs(List<ResolutionModifyConfig> configs, int changeNetworkSecs) {
    }

    public void pushEncodeExternalData(ExternalYYMediaSample sample) {
    }

    public void pushExternalVideoDecodeInfo(ExternalDecodeInfo info) {
    }

    public void setLowDelayMode(boolean lowDelayMode) {
    }
}

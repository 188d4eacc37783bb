package com.yy.mediaframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.yy.mediaframework.VideoPublish.VideoPublishInfoEnum;
import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.base.VideoEncoderType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPublishTest {

    /**
     * One shared instance for every test, which is why reset must run first.
     */
    private final VideoPublish publish = VideoPublish.getInstance();
    private final Listener listener = new Listener();

    /**
     * Records only what the tests check: frame types in order, the last frame's bytes and encoder
     * type, and the last reported size.
     */
    static class Listener implements IPublishListener {
        final List<Integer> frameTypes = new ArrayList<>();
        byte[] lastFrame;
        VideoEncoderType lastType;
        int width;
        int height;

        @Override
        public void onEncodeFrameData(byte[] data, int dataLen, long ptsUs, long dtsUs, int frameType,
                                      VideoEncoderType encodeType, int rotation, int fillMode) {
            frameTypes.add(frameType);
            lastFrame = data;
            lastType = encodeType;
        }

        @Override
        public void onUpdateVideoSizeChanged(long streamId, int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The facing is stored as the enum's ordinal. The 15 fps set here is what PREVIEW_FRAME_RATE
     * later reports.
     */
    private static CameraPreviewConfig preview(CameraUtils.CameraFacing facing) {
        CameraPreviewConfig config = new CameraPreviewConfig();
        config.mCameraPosition = facing.ordinal();
        config.mCaptureResolutionWidth = 640;
        config.mCaptureResolutionHeight = 480;
        config.mCaptureFrameRate = 15;
        return config;
    }

    /**
     * Fills a config passed in rather than creating one, so a PublishVideoConfig can be filled the
     * same way and cast back by the caller.
     */
    private static VideoEncoderConfig encoder(VideoEncoderConfig config, int width, int height) {
        config.mEncodeWidth = width;
        config.mEncodeHeight = height;
        config.mBitRate = 1_200_000;
        config.mFrameRate = 24;
        config.mEncodeType = VideoEncoderType.SOFT_ENCODER_X264;
        return config;
    }

    /**
     * The camera session is reached through the orange filter wrapper, and exists only while a
     * preview runs.
     */
    private VideoLiveSessionYCloud cameraSession() {
        return publish.getOrangeFilterWrapperObject().getVideoLiveSessionYCloud();
    }

    @Before
    public void reset() {
        publish.stopPreview();
        publish.deInitScreenLiveSession();
        publish.stopOriginDataCapture();
        publish.setScaleMode(1);
        publish.enablePreviewMirror(true);
        publish.enableMirror(false);
        publish.setWatermark(null, 0, 0);
    }

    @Test
    public void previewThenPublishDeliversEncodedFramesAndPublishInfo() {
        assertEquals(0, publish.startPreview(preview(CameraUtils.CameraFacing.FacingFront), listener));
        assertEquals(CameraUtils.CameraFacing.FacingFront.ordinal(), publish.getCameraPosition());
        assertTrue(CameraInterface.getInstance().isCameraOpen());
        // Changing the position while previewing takes effect at once.
        publish.setCameraPosition(CameraUtils.CameraFacing.FacingBack.ordinal());
        assertEquals(CameraUtils.CameraFacing.FacingBack.ordinal(), publish.getCameraPosition());

        assertEquals(0, publish.startPublishLiveVideo("stream", new ArrayList<>(), encoder(new VideoEncoderConfig(), 720, 1280)));
        assertEquals(720, listener.width);
        assertEquals(1280, listener.height);
        // Width in the high 16 bits and height in the low 16: 720 << 16 | 1280 = 47 185 920 + 1280
        // = 47 187 200.
        assertEquals(720 << 16 | 1280, publish.getVideoPublishInfo(VideoPublishInfoEnum.RESOLUTION));
        assertEquals(1_200_000, publish.getVideoPublishInfo(VideoPublishInfoEnum.BITRATE));
        assertEquals(24, publish.getVideoPublishInfo(VideoPublishInfoEnum.FRAME));
        // With no adjustment made yet, the dynamic encoder frame rate equals the configured 24.
        assertEquals(24, publish.getVideoPublishInfo(VideoPublishInfoEnum.DYNAMIC_ENC_FRAME_RATE));
        assertEquals(15, publish.getVideoPublishInfo(VideoPublishInfoEnum.PREVIEW_FRAME_RATE));

        byte[] frame = {1, 2, 3};
        publish.setOriginFrameToEncode(frame, 480, 640, 640, 15, 1000L);
        publish.setOriginFrameToEncode(frame, 480, 640, 640, 15, 2000L);
        publish.requestEncodeIFrame();
        publish.setOriginFrameToEncode(frame, 480, 640, 640, 15, 3000L);
        assertArrayEquals(frame, listener.lastFrame);
        assertEquals(Arrays.asList(VideoLiveSessionYCloud.FRAME_TYPE_I, VideoLiveSessionYCloud.FRAME_TYPE_P,
                VideoLiveSessionYCloud.FRAME_TYPE_I), listener.frameTypes);
        assertEquals(VideoEncoderType.SOFT_ENCODER_X264, publish.getVideoPublishEncodeInfo());

        publish.stopPublishLiveVideo();
        // Once publishing has stopped, frames are dropped: the count stays at 3.
        publish.setOriginFrameToEncode(frame, 480, 640, 640, 15, 4000L);
        assertEquals(3, listener.frameTypes.size());
        // Started again the generic way, the frames reach the listener again.
        assertEquals(0, publish.startPublishVideo("stream", null, null));
        // A null config here still publishes, and this frame is the fourth one recorded.
        publish.setOriginFrameToEncode(frame, 480, 640, 640, 15, 5000L);
        assertEquals(4, listener.frameTypes.size());
        publish.stopPublishVideo();

        assertEquals(0, publish.stopPreview());
        assertFalse(CameraInterface.getInstance().isCameraOpen());
        // With the preview stopped there is no camera session left to publish from.
        assertEquals(-1, publish.startPublishLiveVideo("stream", null, null));
    }

    @Test
    public void publishChecksItsConfigAndSession() {
        // Neither a screen session nor origin capture exists yet, so both starts fail.
        assertEquals(-1, publish.startPublishScreenVideo("screen", null, null));
        assertEquals(-1, publish.startPublishOriginVideo("origin", null, null));
        publish.startPreview(preview(CameraUtils.CameraFacing.FacingBack), listener);
        VideoEncoderConfig config = encoder(new VideoEncoderConfig(), 480, 848);
        assertEquals(0, publish.setVideoEncodeCfg(config));
        // The string overload rejects this value, and the live start with the same string fails
        // without starting the encoder.
        assertEquals(-1, publish.setVideoEncodeCfg("480x848"));
        assertEquals(-1, publish.startPublishLiveVideo("stream", null, "480x848"));
        assertFalse(cameraSession().isEncoding());
        // With no config passed, the one set through setVideoEncodeCfg above is used, hence height
        // 848.
        assertEquals(0, publish.startPublishLiveVideo("stream", null, null));
        assertEquals(848, listener.height);

        // A new publish config restarts the encoder with it.
        assertFalse(publish.updateLivePublishVideoConfig(null));
        PublishVideoConfig update = (PublishVideoConfig) encoder(new PublishVideoConfig(0), 360, 640);
        assertTrue(publish.updateLivePublishVideoConfig(update));
        assertTrue(cameraSession().isEncoding());
        assertEquals(360, listener.width);
        assertSame(update, publish.getCurPublishVideoConfig());

        // Without a camera session, startPublishVideo falls back to the screen session.
        publish.stopPreview();
        // After stopPreview there is neither a camera session nor a screen session, so the start
        // fails.
        assertEquals(-1, publish.startPublishVideo("any", null, null));
        Listener screen = new Listener();
        // The screen session reports to its own listener, not the one the camera preview used.
        publish.initScreenLiveSession(null, screen, false);
        assertEquals(0, publish.startPublishVideo("screen", null, encoder(new VideoEncoderConfig(), 1080, 1920)));
        assertEquals(1920, screen.height);

        Listener origin = new Listener();
        // Origin capture also has its own listener, which receives the 320 x 240 size.
        publish.startOriginDataCapture(origin);
        assertEquals(0, publish.startPublishOriginVideo("origin", null, encoder(new VideoEncoderConfig(), 320, 240)));
        assertEquals(240, origin.height);
    }

    @Test
    public void settingsMadeWithoutASessionReachTheNextOne() {
        // Set while no session exists; after 0 and then 7, the session created later reports
        // ScacleToFill.
        publish.setScaleMode(0);
        publish.setScaleMode(7);
        publish.enablePreviewMirror(false);
        publish.enableMirror(true);
        Bitmap mark = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        publish.setWatermark(mark, 1, 2);

        publish.startPreview(preview(CameraUtils.CameraFacing.FacingBack), listener);
        VideoLiveSessionYCloud session = cameraSession();
        assertEquals(Constant.ScaleMode.ScacleToFill, session.getScaleMode());
        assertFalse(session.isPreviewMirror());
        assertTrue(session.isEncodeMirror());
        // The watermark is held back until publishing starts: none during preview, the very same
        // bitmap once the live publish begins.
        assertNull(session.getWaterMark());
        publish.startPublishLiveVideo("stream", null, null);
        assertSame(mark, session.getWaterMark());
    }

    @Test
    public void stopAndRecoverStreamReopensTheCameraOnTheSideAskedWhileStopped() {
        publish.startPreview(preview(CameraUtils.CameraFacing.FacingBack), listener);
        // Stopping returns 5 and closes the camera; a second stop while stopped returns 5 again.
        assertEquals(5, publish.stopAndRecoverStream(true));
        assertFalse(CameraInterface.getInstance().isCameraOpen());
        assertEquals(5, publish.stopAndRecoverStream(true));

        publish.setCameraPosition(CameraUtils.CameraFacing.FacingFront.ordinal());
        // While stopped, the position change is not reported yet, but recovering reopens the
        // camera on the front side and returns 0.
        assertEquals(CameraUtils.CameraFacing.FacingBack.ordinal(), publish.getCameraPosition());
        assertEquals(0, publish.stopAndRecoverStream(false));
        assertTrue(CameraInterface.getInstance().isCameraOpen());
        assertEquals(CameraUtils.CameraFacing.FacingFront.ordinal(), publish.getCameraPosition());

        publish.stopPreview();
        // With no preview at all, recovery returns 5 instead of reopening the camera.
        assertEquals(5, publish.stopAndRecoverStream(false));
    }
}

/*
 * Turns the media service's network-quality reports into a signal level that other code can read
 * or be notified of. onInit registers a listener with the media service and onUninit removes it,
 * so the level only changes between those calls. A new receive quality for user id 0 is mapped to
 * a SignalLevel and sent as a metrics event. When the mapped level differs from the current one,
 * it is stored, logged, posted on the default EventBus and sent as a second metrics event.
 */
package com.zaltenex.edu.module.signal;

import com.zaltenex.edu.CLog;
import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.service.ServiceType;
import com.zaltenex.edu.module.signal.message.OnSignalLevelChangedEvent;
import com.zaltenex.edu.module.signal.model.SignalLevel;
import com.zaltenex.edu.service.media.MediaListener;
import com.zaltenex.edu.service.media.MediaListenerImpl;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.metrics.MetricsEvent;

import de.greenrobot.event.EventBus;

public class SignalComponent extends BaseComponent {
    /**
     * Starts at VeryGood, so readers see that value until a report maps to something else.
     */
    private SignalLevel signalLevel = SignalLevel.VeryGood;

    private MediaService mediaService;
    private MediaListener mediaListener;
    /**
     * -1 matches none of the mapped qualities 1 to 5, so the first report for user 0 is always
     * handled.
     */
    private int lastNetworkQuality = -1;

    @Override
    protected void onInit() {
        // 媒体流上下行网络状态信号判断
        mediaService = (MediaService) getService(ServiceType.Media);
        mediaListener = new MediaListenerImpl() {

            @Override
            public void onNetworkQuality(long userId, int txQuality, int rxQuality) {
                // Repeats of the last rxQuality are ignored. Values outside 1 to 5 leave the level
                // unchanged but are still sent as metrics and remembered.
                if (userId == 0 && lastNetworkQuality != rxQuality) {
                    if (rxQuality == 1) {
                        setSignalLevel(SignalLevel.VeryGood);
                    } else if (rxQuality == 2) {
                        setSignalLevel(SignalLevel.Good);
                    } else if (rxQuality == 3) {
                        setSignalLevel(SignalLevel.Normal);
                    } else if (rxQuality == 4) {
                        setSignalLevel(SignalLevel.Bad);
                    } else if (rxQuality == 5) {
                        setSignalLevel(SignalLevel.VeryBad);
                    }

                    MetricsEvent metricsEvent = MetricsEvent.create();
                    metricsEvent.setModule("media");
                    metricsEvent.setType(userId == 0 ? "videouploadstate" : "videodownloadstate");
                    metricsEvent.putData("state", rxQuality);
                    metricsEvent.send();

                    lastNetworkQuality = rxQuality;
                }
            }
        };
        mediaService.addListener(mediaListener);
    }

    @Override
    protected void onUninit() {
        mediaService.removeListener(mediaListener);
        mediaListener = null;
    }

    public SignalLevel getSignalLevel() {
        return signalLevel;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Signal;
    }

    private void setSignalLevel(SignalLevel level) {
        // Stops a post when the level already matches, such as a first report of 1 while the level
        // is still the initial VeryGood.
        if (signalLevel != level) {
            signalLevel = level;

            CLog.logWarn("SignalComponent", "setSignalLevel " + level);

            // 通过Bus把信号信息传出给TitleView展示
            EventBus.getDefault().post(new OnSignalLevelChangedEvent(level));

            MetricsEvent metricsEvent = MetricsEvent.create();
            metricsEvent.setModule("devicesetting");
            metricsEvent.setType("networkopt");
            metricsEvent.putData("state", signalLevel.name());
            metricsEvent.send();
        }
    }
}

/*
 * Builds and sends one metrics event through chained setters. create binds to whatever class SDK
 * already exists, while createWithSession initializes the manager and creates the SDK if needed.
 * The setters fill an HqMetricsEventInfo, and send hands it to the SDK, which still drops it if no
 * user info was set.
 */
package com.zaltenex.metrics;

public class MetricsEvent {
    private long startTime;
    private HqLiveMetricsInterface sdk;
    private HqMetricsEventInfo eventInfo;

    /**
     * sdk is null when no class SDK exists yet: send() then drops the event, and base and user
     * info go nowhere.
     */
    private MetricsEvent() {
        sdk = HqLiveMetricsManager.getInstance().getClassMetricsSdk();
        eventInfo = new HqMetricsEventInfo();
    }

    /**
     * Defaults are code 1, context "ok" and the current time; later setters override them.
     */
    public static MetricsEvent create() {
        MetricsEvent metricsEvent = new MetricsEvent();
        metricsEvent.setCode(1L);
        metricsEvent.setContext("ok");
        metricsEvent.setCtime(System.currentTimeMillis());
        return metricsEvent;
    }

    /**
     * The session is passed to init as its key, but init acts only on its first call, so a session
     * given later is ignored.
     */
    public static MetricsEvent createWithSession(String session) {
        MetricsEvent metricsEvent = new MetricsEvent(session);
        metricsEvent.setCode(1L);
        metricsEvent.setContext("ok");
        metricsEvent.setCtime(System.currentTimeMillis());
        return metricsEvent;
    }

    private MetricsEvent(String session){
        HqLiveMetricsManager.getInstance().init("hqlivemetrics", session, 0x20);
        sdk = HqLiveMetricsManager.getInstance().getOrCreateClassMetricsSdk();
        eventInfo = new HqMetricsEventInfo();
    }

    public MetricsEvent setBaseInfo(HqMetricsBaseInfo baseInfo) {
        if (sdk != null) {
            sdk.setBaseInfo(baseInfo);
        }
        return this;
    }

    public MetricsEvent setUserInfo(HqMetricsUserInfo userInfo) {
        if (sdk != null) {
            sdk.setUserInfo(userInfo);
        }
        return this;
    }

    public MetricsEvent setModule(String module) {
        eventInfo.setModule(module);
        return this;
    }

    public MetricsEvent setType(String type) {
        eventInfo.setType(type);
        return this;
    }

    /**
     * Code 1000 also sets the context to "fail", so call order matters:
     * setCode(1000).setContext("x") sends "x", while setContext("x").setCode(1000) sends "fail".
     */
    public MetricsEvent setCode(long code) {
        eventInfo.setCode(code);
        if (code == 1000L) {
            setContext("fail");
        }
        return this;
    }

    public MetricsEvent setCtime(long ctime) {
        eventInfo.setCtime(ctime);
        return this;
    }

    public MetricsEvent setContext(String context) {
        eventInfo.setContext(context);
        return this;
    }

    public MetricsEvent putData(String key, String value) {
        eventInfo.putData(key, value);
        return this;
    }

    /**
     * Values become strings by concatenation: 42 gives "42", 1.5f gives "1.5" and true gives
     * "true".
     */
    public MetricsEvent putData(String key, int value) {
        eventInfo.putData(key, ""+value);
        return this;
    }

    public MetricsEvent putData(String key, long value) {
        eventInfo.putData(key, ""+value);
        return this;
    }

    public MetricsEvent putData(String key, float value) {
        eventInfo.putData(key, ""+value);
        return this;
    }

    public MetricsEvent putData(String key, boolean value) {
        eventInfo.putData(key, ""+value);
        return this;
    }

    public void send(){
        // sdk was captured at construction, so an event made before any SDK existed is dropped
        // even if one exists by now.
        if(sdk == null)
            return;

        try {
            if(startTime != 0) {
                eventInfo.setDuration(System.currentTimeMillis() - startTime);
            }

            // A null or empty type is replaced by the module, so setModule alone gives the event a
            // type.
            if (eventInfo.getType() == null || eventInfo.getType().length() == 0) {
                eventInfo.setType(eventInfo.getModule());
            }
            sdk.postEvent(eventInfo);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Carries one metrics event: module, type, numeric code, creation time, duration, a context string
 * and string key-value data. MetricsEvent fills it, HqLiveClassMetricsSDK adds app fields to its
 * data, and HqLiveMetricsManager.postEvent passes each field to native code.
 */
package com.zaltenex.metrics;

import java.util.HashMap;
import java.util.Map;

public class HqMetricsEventInfo {
    private String _module;
    private String _type;
    private long   _code;
    private long   _ctime;
    private long   _duration;
    private String _context;
    private Map<String, String> _data;

    /**
     * Strings start empty and numbers at 0, so unset fields are sent as "" or 0.
     */
    public HqMetricsEventInfo() {
        _module = "";
        _type = "";
        _code = 0;
        _ctime = 0;
        _duration = 0;
        _context = "";
        _data = new HashMap<>();
    }

    public void setModule(String module) {
        this._module = module;
    }

    public void setType(String type) {
        this._type = type;
    }

    public void setCode(long code) {
        this._code = code;
    }

    public void setCtime(long ctime) {
        this._ctime = ctime;
    }

    public void setDuration(long duration) {
        this._duration = duration;
    }

    public void setContext(String context) {
        this._context = context;
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public void putData(String key, String value) {
        _data.put(key, value);
    }

    public String getModule() {
        return _module;
    }

    public String getType() {
        return _type;
    }

    public long getCode() {
        return _code;
    }

    public long getCtime() {
        return _ctime;
    }

    public long getDuration() {
        return _duration;
    }

    public String getContext() {
        return _context;
    }

    /**
     * Returns the live map rather than a copy. Entries added through it, as
     * HqLiveClassMetricsSDK.postEvent adds them, therefore stay on this event.
     */
    public Map<String, String> getData() {
        return _data;
    }

    @Override
    public String toString() {
        return "HqMetricsEventInfo{" +
                "_module='" + _module + '\'' +
                ", _type='" + _type + '\'' +
                ", _code=" + _code +
                ", _ctime=" + _ctime +
                ", _duration=" + _duration +
                ", _context='" + _context + '\'' +
                ", _data=" + _data +
                '}';
    }
}

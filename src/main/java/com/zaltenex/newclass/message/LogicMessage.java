/*
 * A typed event with a map of named params; putParam returns the message so calls chain, and a
 * repeated key keeps the last value.
 */
package com.zaltenex.newclass.message;

import java.util.HashMap;
import java.util.Map;

/**
 * An event posted on EventBus between the shop's screens: a type and its named params.
 */
public class LogicMessage {
    public LogicType type;
    private final Map<String, Object> params = new HashMap<>();

    public LogicMessage(LogicType type) {
        this.type = type;
    }

    public LogicMessage putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Object getParam(String key) {
        return params.get(key);
    }
}

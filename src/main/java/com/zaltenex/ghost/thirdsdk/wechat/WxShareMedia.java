/*
 * Marks a share as a web page or a mini program; the type is fixed at construction.
 */
package com.zaltenex.ghost.thirdsdk.wechat;

/**
 * What a WeChat share carries.
 */
public class WxShareMedia {
    public enum Type {
        WebPage, MiniProgram
    }

    private final Type type;

    public WxShareMedia(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}

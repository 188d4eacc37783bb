/*
 * Plain public-field holder. When parsing leaves them unset, area stays 0 and the strings stay
 * null.
 */
package com.zaltenex.classroom;

/**
 * The live platform of a classroom, parsed by ClassRoomService from the native JSON
 * (platform, appid, area, doNotSupportNotice). Fields keep their defaults when parsing fails.
 */
public class LiveProperty {
    public String platform;
    public String appId;
    public int area;
    public String doNotSupportNotice;
}

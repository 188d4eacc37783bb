/*
 * Carries the eight fields of a WeChat Pay request as immutable strings, timestamp included. The
 * constructor takes them in field order and checks none of them, so null or empty values reach the
 * SDK unchanged.
 */
package com.zaltenex.ghost.thirdsdk.wechat;

/**
 * One WeChat Pay order as the pay SDK takes it.
 */
public class WxPayInfo {
    public final String appId;
    public final String partnerId;
    public final String prepayId;
    public final String packageValue;
    public final String nonceStr;
    public final String timestamp;
    public final String sign;
    public final String extData;

    public WxPayInfo(String appId, String partnerId, String prepayId, String packageValue, String nonceStr,
                     String timestamp, String sign, String extData) {
        this.appId = appId;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timestamp = timestamp;
        this.sign = sign;
        this.extData = extData;
    }
}

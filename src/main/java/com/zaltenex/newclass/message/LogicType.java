package com.zaltenex.newclass.message;

/**
 * What a {@link LogicMessage} tells.
 */
public enum LogicType {
    /** A live lesson's booking changed; params "secondCategoryId" and "liveId" (Integer). */
    ON_REFRESH_LIVE_SUBSCRIBE_STATE
}

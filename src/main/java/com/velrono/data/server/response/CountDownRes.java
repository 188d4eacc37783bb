/*
 * Server answer for a category's exam countdown, read through its data bean. The bean has only
 * getters, so its values are set by whatever fills it when the answer is parsed.
 */
package com.velrono.data.server.response;

/**
 * Days left until the exam of a category, and the page a tap on it opens.
 */
public class CountDownRes extends BaseRes {
    public CountDownDataBean data;

    public static class CountDownDataBean {
        /**
         * Boxed Integer, so it is null when unset, and unboxing a null throws.
         */
        private Integer countDown;
        private String url;

        public Integer getCountDown() {
            return countDown;
        }

        public String getUrl() {
            return url;
        }
    }
}

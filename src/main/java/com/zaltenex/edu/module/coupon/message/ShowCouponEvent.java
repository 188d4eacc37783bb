/*
 * Immutable request to show a coupon page: CouponPresenter passes on the URL to load, plus the
 * title and content given to that page.
 */
package com.zaltenex.edu.module.coupon.message;

public class ShowCouponEvent {
    private final String url;
    private final String title;
    private final String content;

    public ShowCouponEvent(String url, String title, String content) {
        this.url = url;
        this.title = title;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Holds only public fields; nothing here checks or derives them.
 */
package com.velrono.data.server.entity;

/**
 * A banner of the shop: its title and the link a tap opens.
 */
public class BannerBean {
    public int id;
    public String title;
    public String url;
}

/*
 * Public fields only, with price held as a double and no logic.
 */
package com.velrono.data.server.entity;

/**
 * A course on sale, as a card of a list.
 */
public class GoodsGroupListBean {
    public int id;
    public String name;
    public double price;
    public int buyerCount;
}

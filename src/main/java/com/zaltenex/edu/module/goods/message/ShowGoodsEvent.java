package com.zaltenex.edu.module.goods.message;

/**
 * Asks the goods dialog to open.
 */
public class ShowGoodsEvent {
}

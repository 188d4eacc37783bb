/*
 * Generic server answer whose data field holds a list of T.
 */
package com.velrono.data.server.response;

import java.util.List;

/**
 * A server answer holding a list.
 */
public class ListRes<T> extends BaseRes {
    public List<T> data;
}

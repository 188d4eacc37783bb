package com.lorlanex.android.tiku.data;

/** The www API (its endpoints are written with the screens that call them, issue5). */
public interface JApi {
}

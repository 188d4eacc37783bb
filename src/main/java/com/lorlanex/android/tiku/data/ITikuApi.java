package com.lorlanex.android.tiku.data;

/** The question bank's API (its endpoints are written with the screens that call them, issue5). */
public interface ITikuApi {
}

/*
 * Sends analytics events through the Sensors Analytics SDK's shared instance, with one static
 * method per event.
 */
package com.lorlanex.android.platform.stat;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.yy.android.educommon.log.YLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's statistics events, sent through Sensors Analytics.
 */
public class StatAgent {

    /** The exam channel was opened, from the page and seat given by its opener. */
    public static void trackExamChannelView(Context context, String belongPage, String belongSeat,
                                            String recommendationMethod, String seatNum,
                                            String categoryId, String categoryName) {
        try {
            // A null argument removes its key from the JSONObject, so the event is sent without
            // that property rather than with a null value.
            JSONObject properties = new JSONObject()
                    .put("belong_page", belongPage)
                    .put("belong_seat", belongSeat)
                    .put("recommendation_method", recommendationMethod)
                    .put("seat_num", seatNum)
                    .put("examination_id", categoryId)
                    .put("examination_name", categoryName);
            // Every property here is a string taken from the caller as it is; nothing is checked
            // or trimmed before the event is sent.
            SensorsDataAPI.sharedInstance().track("ExamChannelView", properties);
        } catch (JSONException e) {
            // A JSONException is logged through YLog and the event is dropped; it is never thrown
            // to the caller.
            YLog.error(StatAgent.class, e);
        }
    }
}

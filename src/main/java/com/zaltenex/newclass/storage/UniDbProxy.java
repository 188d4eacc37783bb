/*
 * Opens the database file uni_data.db on each init and keeps one DaoSession for the app;
 * getDaoSession returns null until init has run.
 */
package com.zaltenex.newclass.storage;

import android.content.Context;

import com.velrono.data.db.entity.DaoMaster;
import com.velrono.data.db.entity.DaoSession;

/** Opens the shared greenDAO database (DaoMaster's schema) and keeps its session. */
public final class UniDbProxy {

    private static final String DB_NAME = "uni_data.db";

    private static DaoSession daoSession;

    private UniDbProxy() {
    }

    public static synchronized void init(Context context) {
        // Uses the application context so the helper holds no Activity; both methods lock on the
        // class, so a session set by init is seen by later readers on any thread.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DaoSession getDaoSession() {
        return daoSession;
    }
}

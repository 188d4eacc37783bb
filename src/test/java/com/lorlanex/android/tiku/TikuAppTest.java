/*
 * Checks what TikuApp sets up when Robolectric creates it as the test application: its static ids,
 * the account, live, order and storage modules, and an open database. It then checks activity
 * tracking: the most recently created live activity is the top one, and finishAllActivities
 * finishes the activities still tracked.
 */
package com.lorlanex.android.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.ModuleConfig;
import com.lorlanex.android.liveplatform.LiveConfig;
import com.lorlanex.android.tiku.utils.DeviceInfo;
import com.zaltenex.newclass.order.OrderModuleConfiguration;
import com.zaltenex.newclass.storage.UniDbProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TikuAppTest {

    @Test
    public void startConfiguresTheModulesAndTracksActivities() {
        TikuApp app = (TikuApp) RuntimeEnvironment.getApplication();
        assertSame(app, TikuApp.getInstance());
        assertEquals("tiku-app-id", TikuApp.appId);
        assertEquals("linchuangyishi", TikuApp.stringAppId);
        assertEquals("wx-app-id-placeholder", Constants.wxAppId);

        ModuleConfig account = AccountConfig.getConfig();
        assertEquals("tiku-app-id", account.appId);
        // The account module gets the same device id that DeviceInfo computes for this app.
        assertEquals(DeviceInfo.getInstance(app).devId, account.deviceId);
        assertEquals("wx-app-secret-placeholder", account.wxAppSecret);
        assertEquals("one-key-login-placeholder", account.oneKeyLoginSecret);
        assertEquals(2, account.orgId);
        assertEquals("im-key-placeholder", LiveConfig.getConfig().imKey);
        assertEquals("app-sign-key-placeholder", LiveConfig.getConfig().appSignKey);
        assertEquals("jd-pay-app-id-placeholder", OrderModuleConfiguration.getJdPayAppId());
        assertNotNull(UniDbProxy.getDaoSession().getDBUserGoodsDao());
        assertTrue(TikuApp.getDbProxy().getDatabase().isOpen());

        // Nothing is tracked before any activity is created.
        assertNull(app.getTopActivity());
        // Only create() is run on these controllers, so tracking already starts at creation.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
        assertSame(second.get(), app.getTopActivity());
        // Destroying the top activity removes it from tracking, and the earlier one becomes top
        // again.
        second.destroy();
        assertSame(first.get(), app.getTopActivity());
        // first is the only activity left, and being finished shows up as isFinishing.
        app.finishAllActivities();
        assertTrue(first.get().isFinishing());
    }
}

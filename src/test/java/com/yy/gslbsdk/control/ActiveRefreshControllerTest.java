/*
 * Checks that a server refresh list re-resolves only the cached hosts that are out of date. Each
 * list entry gives a domain (dm) and a server time (ut) in seconds. A host is refreshed only if it
 * is cached under the current network tag and its cached update time is earlier than ut times
 * 1000. The refresh runs on the shared thread pool, so the test queues a marker task and waits for
 * it before reading the cache. All refreshed hosts end up with one shared update time.
 */
package com.yy.gslbsdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.gslbsdk.cache.DataCacheMgr;
import com.yy.gslbsdk.cache.HostResult;
import com.yy.gslbsdk.protocol.ResInfo;
import com.yy.gslbsdk.thread.ThreadInfo;
import com.yy.gslbsdk.thread.ThreadPoolMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ActiveRefreshControllerTest {

    /**
     * Leaves out the ut key when ut is null, to model an entry with no server time.
     */
    private static Map<String, String> entry(String dm, String ut) {
        Map<String, String> map = new HashMap<>();
        map.put("dm", dm);
        if (ut != null) {
            map.put("ut", ut);
        }
        return map;
    }

    /**
     * The marker is queued after the refresh task, so its countdown shows the pool has got that
     * far. It fails if 10 s pass first.
     */
    private static void awaitPool() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadInfo marker = new ThreadInfo("marker");
        marker.setThreadMainOper(done::countDown);
        ThreadPoolMgr.getInstance().addTask(marker);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void onlyCachedHostsWithANewerServerTimeAreResolvedTogether() throws Exception {
        DataCacheMgr cache = DataCacheMgr.INSTANCE;
        // The network tag selects the cache partition; hosts cached under any other tag are not
        // looked at.
        cache.getCachedNetStatusInfo().setNetTag("wifi-7");
        cache.putHostResult("wifi-7", "a.com", new HostResult(1_000_000L));
        // Cached at 999 000 ms, against ut 2000, which is 2 000 000 ms, so it is refreshed.
        cache.putHostResult("wifi-7", "b.com", new HostResult(999_000L));
        cache.putHostResult("wifi-7", "same.com", new HostResult(2_000_000L));
        cache.putHostResult("wifi-7", "noUt.com", new HostResult(1_000L));
        cache.putHostResult("4g-1", "other.com", new HostResult(1_000L));

        ResInfo info = new ResInfo();
        info.listRefresh = new ArrayList<>(Arrays.asList(
                entry("a.com", "1001"),  // 1 001 000 ms > 1 000 000: refresh
                entry("b.com", "2000"), // refresh
                entry("same.com", "2000"), // equal to the cached time: keep
                entry("uncached.com", "5000"), // not cached: skip
                entry("noUt.com", null), // no ut: skip
                entry("other.com", "9999"), // cached on another network only: skip
                null, new HashMap<>()));
        // Taken before the refresh, so a refreshed host's new update time is at least this value.
        long before = System.currentTimeMillis();
        ActiveRefreshController.INSTANCE.refreshHostCache(info);
        awaitPool();

        long refreshed = cache.getHostResult("wifi-7", "a.com").getUpdateTime();
        assertTrue(refreshed >= before);
        // Both hosts share one update time, so they were resolved in one batch.
        assertEquals(refreshed, cache.getHostResult("wifi-7", "b.com").getUpdateTime());
        assertEquals(2_000_000L, cache.getHostResult("wifi-7", "same.com").getUpdateTime());
        assertEquals(1_000L, cache.getHostResult("wifi-7", "noUt.com").getUpdateTime());
        assertNull(cache.getHostResult("wifi-7", "uncached.com"));
        assertNull(cache.getHostResult("wifi-7", "other.com"));
        // The entry under the other network tag is left as it was.
        assertEquals(1_000L, cache.getHostResult("4g-1", "other.com").getUpdateTime());
    }
}

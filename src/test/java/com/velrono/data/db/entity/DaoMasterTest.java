/*
 * Checks the generated greenDAO schema helper and the rules on DBUserGoods. The first test creates
 * a database through DevOpenHelper, sees schema version 19 with one table per DAO (28 of each),
 * then forces the stored version down and reopens it. Reopening drops and recreates every table,
 * so rows written before are gone. The second test stores three goods rows, detaches the identity
 * scope and checks the entity's rules on objects freshly built from those rows.
 */
package com.velrono.data.db.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static int tableCount(SQLiteDatabase db) {
        // Leaves out the two bookkeeping tables Android and SQLite create on their own, so the
        // count matches the number of DAOs.
        try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            // A count(*) query always yields exactly one row, so moveToFirst needs no check.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void devOpenHelperCreatesSchema19AndRecreatesAnOlderOne() {
        SQLiteDatabase db = ((StandardDatabase) new DaoMaster.DevOpenHelper(context, "app.db").getWritableDb())
                .getSQLiteDatabase();
        assertEquals(19, db.getVersion());
        assertEquals(28, tableCount(db));
        DaoSession session = new DaoMaster(db).newSession();
        assertEquals(28, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertEquals(0, dao.count());
        }
        // One row each in two tables, so the later counts of 0 prove the tables were dropped and
        // not merely reopened.
        session.getDBLessonDao().insert(new DBLesson());
        session.getDBUserGoodsDao().insert(new DBUserGoods());
        // The version is now below the schema's 19, so the next open runs the helper's upgrade
        // path, which drops and recreates every table.
        db.setVersion(18);
        db.close();

        session = DaoMaster.newDevSession(context, "app.db");
        Database reopened = session.getDatabase();
        assertEquals(19, ((StandardDatabase) reopened).getSQLiteDatabase().getVersion());
        assertEquals(28, tableCount(((StandardDatabase) reopened).getSQLiteDatabase()));
        assertEquals(0, session.getDBLessonDao().count());
        assertEquals(0, session.getDBUserGoodsDao().count());
    }

    @Test
    public void userGoodsRulesHoldOnRowsReadBackThroughTheScope() {
        DBUserGoodsDao dao = DaoMaster.newDevSession(context, "rules.db").getDBUserGoodsDao();
        DBUserGoods expired = new DBUserGoods();
        // One millisecond in the past, so this row is already expired when it is read.
        expired.setEndTime(System.currentTimeMillis() - 1);
        expired.setStatus(0);
        expired.setResource("Whitelist");
        // The literal text "null" is stored; getSafeVideoProgress later returns "" for it, as it
        // does for the unset value on open.
        expired.setVideoProgress("null");
        DBUserGoods open = new DBUserGoods();
        open.setStatus(-1);
        open.setResource("whitelist");
        DBUserGoods future = new DBUserGoods();
        future.setEndTime(System.currentTimeMillis() + 60_000);
        // insertInTx assigns the ids that the loads below use.
        dao.insertInTx(expired, open, future);
        // The identity scope hands back the stored object until it is detached.
        assertSame(open, dao.load(open.getId()));
        // Without detachAll the loads would return the same Java objects, and the rules would be
        // checked on memory instead of on stored rows.
        dao.detachAll();
        assertNotSame(open, dao.load(open.getId()));

        expired = dao.load(expired.getId());
        open = dao.load(open.getId());
        future = dao.load(future.getId());
        // Expired (status 0, end time passed) is out of date and invalid; open (status -1, no end
        // time) is valid; future (end time a minute ahead) is neither.
        assertTrue(expired.isGoodsOutOfDate());
        assertFalse(open.isGoodsOutOfDate());
        assertFalse(future.isGoodsOutOfDate());
        assertFalse(expired.isGoodsVaild());
        assertTrue(open.isGoodsVaild());
        assertFalse(future.isGoodsVaild());
        // Only the lower-case "whitelist" gives order type 2; "Whitelist" and the unset resource
        // both give 1.
        assertEquals(1, expired.getBuyOrderType());
        assertEquals(2, open.getBuyOrderType());
        assertEquals(1, future.getBuyOrderType());
        assertEquals("", expired.getSafeVideoProgress());
        assertEquals("", open.getSafeVideoProgress());
        // An unset goods type and end time read back as 0 through the safe getters.
        assertEquals(0, open.getSafeGoodsType());
        assertEquals(0L, open.getSafeEndTime());
        // For these parameter pairs the expected goods types are (2, 5) to 4, (3, 0) to 3 and (4,
        // 0) to 0.
        assertEquals(4, open.getGoodsTypeByPara(2, 5));
        assertEquals(3, open.getGoodsTypeByPara(3, 0));
        assertEquals(0, open.getGoodsTypeByPara(4, 0));
    }
}

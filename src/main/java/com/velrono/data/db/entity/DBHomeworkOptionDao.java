/*
 * Points the shared IdEntityDao body at table DBHOMEWORK_OPTION; rows come and go as
 * DBHomeworkOption objects carrying just the "_id" key.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBHOMEWORK_OPTION". */
public class DBHomeworkOptionDao extends IdEntityDao<DBHomeworkOption> {

    public static final String TABLENAME = "DBHOMEWORK_OPTION";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBHomeworkOptionDao(DaoConfig config, DaoSession daoSession) {
        // The factory passed up is what newEntity calls, so every row loaded from this table
        // becomes a new DBHomeworkOption.
        super(config, daoSession, DBHomeworkOption::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

/*
 * Gives the shared IdEntityDao body the table name DBDETAIL_TASK; rows round-trip as DBDetailTask
 * objects whose sole stored field is the "_id" key.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBDETAIL_TASK". */
public class DBDetailTaskDao extends IdEntityDao<DBDetailTask> {

    public static final String TABLENAME = "DBDETAIL_TASK";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        /**
         * Reuses the shared key Property, ordinal 0 and column "_id", so this table's Properties
         * match the single column createTable makes.
         */
        public static final Property Id = ID;
    }

    public DBDetailTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DBDetailTask::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

/*
 * Uses the shared key-only DAO body for table DBLIVE_CLASS, so each DBLiveClass round-trips
 * through its single "_id" column.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBLIVE_CLASS". */
public class DBLiveClassDao extends IdEntityDao<DBLiveClass> {

    public static final String TABLENAME = "DBLIVE_CLASS";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        /**
         * The shared key Property keeps ordinal 0 and column "_id", matching the only column this
         * table has.
         */
        public static final Property Id = ID;
    }

    public DBLiveClassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DBLiveClass::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

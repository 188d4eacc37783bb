/*
 * Maps table DBUPLOAD_VIDEO_LOG onto the shared IdEntityDao body; a DBUploadVideoLog goes in and
 * out of the database as its "_id" key alone.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBUPLOAD_VIDEO_LOG". */
public class DBUploadVideoLogDao extends IdEntityDao<DBUploadVideoLog> {

    public static final String TABLENAME = "DBUPLOAD_VIDEO_LOG";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        /**
         * Reuses the shared key Property at ordinal 0, column "_id", the one column this table is
         * created with.
         */
        public static final Property Id = ID;
    }

    public DBUploadVideoLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DBUploadVideoLog::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

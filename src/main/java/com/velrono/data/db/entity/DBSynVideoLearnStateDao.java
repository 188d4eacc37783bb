/*
 * Gives table DBSYN_VIDEO_LEARN_STATE to the shared key-only DAO body, so a DBSynVideoLearnState
 * is stored and loaded as its "_id" column alone.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBSYN_VIDEO_LEARN_STATE". */
public class DBSynVideoLearnStateDao extends IdEntityDao<DBSynVideoLearnState> {

    public static final String TABLENAME = "DBSYN_VIDEO_LEARN_STATE";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBSynVideoLearnStateDao(DaoConfig config, DaoSession daoSession) {
        // The factory handed up here is what newEntity calls, so every loaded row becomes a fresh
        // DBSynVideoLearnState with its key set.
        super(config, daoSession, DBSynVideoLearnState::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

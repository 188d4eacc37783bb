/*
 * Hands table name DBMATERIAL_DETAIL_INFO to the shared IdEntityDao body; a DBMaterialDetailInfo
 * is stored and read back as its "_id" key alone.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBMATERIAL_DETAIL_INFO". */
public class DBMaterialDetailInfoDao extends IdEntityDao<DBMaterialDetailInfo> {

    public static final String TABLENAME = "DBMATERIAL_DETAIL_INFO";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBMaterialDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        // The constructor reference is the factory newEntity calls for each loaded row, producing
        // a new DBMaterialDetailInfo to fill.
        super(config, daoSession, DBMaterialDetailInfo::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

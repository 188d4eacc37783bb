/*
 * Points the shared IdEntityDao body at table DBWEI_KE, so a DBWeiKe is written and read only
 * through its "_id" key.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBWEI_KE". */
public class DBWeiKeDao extends IdEntityDao<DBWeiKe> {

    public static final String TABLENAME = "DBWEI_KE";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBWeiKeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DBWeiKe::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Resolves to IdEntityDao's static builder, which creates this table with the single
        // INTEGER PRIMARY KEY column "_id".
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

/*
 * Maps table DBDOWNLOAD_FILE onto the key-only IdEntityDao logic, so loading and saving a
 * DBDownloadFile touches nothing but its "_id" column.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBDOWNLOAD_FILE". */
public class DBDownloadFileDao extends IdEntityDao<DBDownloadFile> {

    public static final String TABLENAME = "DBDOWNLOAD_FILE";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBDownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DBDownloadFile::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Calls the static three-argument overload in IdEntityDao, which runs CREATE TABLE with
        // one INTEGER PRIMARY KEY column "_id" under this name.
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

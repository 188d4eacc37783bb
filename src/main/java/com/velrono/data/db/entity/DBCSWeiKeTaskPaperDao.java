/*
 * greenDAO DAO for DBCSWeiKeTaskPaper, an entity stored by its key alone. It gives IdEntityDao
 * this table's name and a factory for new entities, and exposes the key as its only property.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBCSWEI_KE_TASK_PAPER". */
public class DBCSWeiKeTaskPaperDao extends IdEntityDao<DBCSWeiKeTaskPaper> {

    public static final String TABLENAME = "DBCSWEI_KE_TASK_PAPER";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        /**
         * The shared ID property, the same one every key-only DAO here exposes.
         */
        public static final Property Id = ID;
    }

    public DBCSWeiKeTaskPaperDao(DaoConfig config, DaoSession daoSession) {
        // The constructor reference lets the base class make new DBCSWeiKeTaskPaper objects.
        super(config, daoSession, DBCSWeiKeTaskPaper::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

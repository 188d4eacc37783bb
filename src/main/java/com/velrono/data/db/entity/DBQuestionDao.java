/*
 * Serves table DBQUESTION through the shared key-only DAO logic, so a DBQuestion is persisted and
 * loaded by its "_id" alone.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBQUESTION". */
public class DBQuestionDao extends IdEntityDao<DBQuestion> {

    public static final String TABLENAME = "DBQUESTION";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBQuestionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DBQuestion::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Delegates to IdEntityDao's static builder, which creates one INTEGER PRIMARY KEY column
        // "_id" under the name DBQUESTION.
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

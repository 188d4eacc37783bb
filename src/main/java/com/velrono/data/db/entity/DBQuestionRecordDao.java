/*
 * Lets table DBQUESTION_RECORD run on the shared IdEntityDao body; each DBQuestionRecord is
 * written and read only through its "_id" key.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBQUESTION_RECORD". */
public class DBQuestionRecordDao extends IdEntityDao<DBQuestionRecord> {

    public static final String TABLENAME = "DBQUESTION_RECORD";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBQuestionRecordDao(DaoConfig config, DaoSession daoSession) {
        // Passing DBQuestionRecord::new gives newEntity its factory, so each row read from the
        // table lands in a new DBQuestionRecord.
        super(config, daoSession, DBQuestionRecord::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

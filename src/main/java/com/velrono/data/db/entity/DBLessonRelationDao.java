/*
 * Connects table DBLESSON_RELATION to the shared IdEntityDao logic; a DBLessonRelation is saved
 * and loaded only by its "_id" key.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBLESSON_RELATION". */
public class DBLessonRelationDao extends IdEntityDao<DBLessonRelation> {

    public static final String TABLENAME = "DBLESSON_RELATION";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBLessonRelationDao(DaoConfig config, DaoSession daoSession) {
        // DBLessonRelation::new becomes the factory newEntity relies on, so reading a row always
        // yields a fresh object rather than reusing one.
        super(config, daoSession, DBLessonRelation::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

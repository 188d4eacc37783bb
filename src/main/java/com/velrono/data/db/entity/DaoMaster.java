/*
 * Wires a greenDAO schema of 28 entity DAOs to one SQLite database. The static helpers create or
 * drop every table in a fixed order. The constructor registers each DAO class so its config goes
 * into daoConfigMap, and every new DaoSession receives that map together with the database.
 * OpenHelper runs table creation in Android's first-open callback, while DevOpenHelper handles a
 * version change by dropping every table and creating it again, so stored rows are lost. The three
 * DAO lists must stay in step: a DAO left out of one gets no table, no drop or no session config.
 */
package com.velrono.data.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 19): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helpers hand this number to Android as the database version, so a database stored at 18
     * opened under 19 triggers onUpgrade(db, 18, 19); table shapes on existing installs only
     * change through that callback.
     */
    public static final int SCHEMA_VERSION = 19;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each DAO issues a plain CREATE TABLE, so SQLite throws on the
        // first table that already exists; with true, existing tables and their rows are kept.
        DBQuestionRecordDao.createTable(db, ifNotExists);
        DBHomeworkDao.createTable(db, ifNotExists);
        DBCSWeiKeTaskDao.createTable(db, ifNotExists);
        DBLessonDao.createTable(db, ifNotExists);
        DBCSCategoryPhaseDao.createTable(db, ifNotExists);
        DBMaterialDetailInfoDao.createTable(db, ifNotExists);
        DBLiveClassDao.createTable(db, ifNotExists);
        DBCourseRelationDao.createTable(db, ifNotExists);
        DBCSWeiKePartDao.createTable(db, ifNotExists);
        DBCSPhaseUnitDao.createTable(db, ifNotExists);
        DBUserGoodsCategoryDao.createTable(db, ifNotExists);
        DBWeiKeDao.createTable(db, ifNotExists);
        DBTeacherMessageDao.createTable(db, ifNotExists);
        DBCSWeiKeTaskPaperDao.createTable(db, ifNotExists);
        DBCSWeiKeTaskLessonDetailDao.createTable(db, ifNotExists);
        DBQuestionDao.createTable(db, ifNotExists);
        DBCSProVideoPlayRecordDao.createTable(db, ifNotExists);
        DBCSProVideoDao.createTable(db, ifNotExists);
        DBEBookDao.createTable(db, ifNotExists);
        DBHomeworkOptionDao.createTable(db, ifNotExists);
        DBTaskPhaseDao.createTable(db, ifNotExists);
        DBUserGoodsDao.createTable(db, ifNotExists);
        DBCSWeiKeChapterDao.createTable(db, ifNotExists);
        DBDetailTaskDao.createTable(db, ifNotExists);
        DBSynVideoLearnStateDao.createTable(db, ifNotExists);
        DBLessonRelationDao.createTable(db, ifNotExists);
        DBDownloadFileDao.createTable(db, ifNotExists);
        DBUploadVideoLogDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that are absent are skipped; with false, dropping a missing
        // table throws. Dropping a table removes all of its rows.
        DBQuestionRecordDao.dropTable(db, ifExists);
        DBHomeworkDao.dropTable(db, ifExists);
        DBCSWeiKeTaskDao.dropTable(db, ifExists);
        DBLessonDao.dropTable(db, ifExists);
        DBCSCategoryPhaseDao.dropTable(db, ifExists);
        DBMaterialDetailInfoDao.dropTable(db, ifExists);
        DBLiveClassDao.dropTable(db, ifExists);
        DBCourseRelationDao.dropTable(db, ifExists);
        DBCSWeiKePartDao.dropTable(db, ifExists);
        DBCSPhaseUnitDao.dropTable(db, ifExists);
        DBUserGoodsCategoryDao.dropTable(db, ifExists);
        DBWeiKeDao.dropTable(db, ifExists);
        DBTeacherMessageDao.dropTable(db, ifExists);
        DBCSWeiKeTaskPaperDao.dropTable(db, ifExists);
        DBCSWeiKeTaskLessonDetailDao.dropTable(db, ifExists);
        DBQuestionDao.dropTable(db, ifExists);
        DBCSProVideoPlayRecordDao.dropTable(db, ifExists);
        DBCSProVideoDao.dropTable(db, ifExists);
        DBEBookDao.dropTable(db, ifExists);
        DBHomeworkOptionDao.dropTable(db, ifExists);
        DBTaskPhaseDao.dropTable(db, ifExists);
        DBUserGoodsDao.dropTable(db, ifExists);
        DBCSWeiKeChapterDao.dropTable(db, ifExists);
        DBDetailTaskDao.dropTable(db, ifExists);
        DBSynVideoLearnStateDao.dropTable(db, ifExists);
        DBLessonRelationDao.dropTable(db, ifExists);
        DBDownloadFileDao.dropTable(db, ifExists);
        DBUploadVideoLogDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named file and first runs onCreate or onUpgrade if
        // needed, so the tables exist before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android handle in greenDAO's Database interface so both constructors share
        // one registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Stores db and the version in the base class, which also holds the daoConfigMap that the
        // calls below fill.
        super(db, SCHEMA_VERSION);
        // Each registerDaoClass builds a DaoConfig for that DAO and stores it in daoConfigMap
        // keyed by class, and DaoSession reads from that map, so a DAO missing here cannot be
        // obtained from a session.
        registerDaoClass(DBQuestionRecordDao.class);
        registerDaoClass(DBHomeworkDao.class);
        registerDaoClass(DBCSWeiKeTaskDao.class);
        registerDaoClass(DBLessonDao.class);
        registerDaoClass(DBCSCategoryPhaseDao.class);
        registerDaoClass(DBMaterialDetailInfoDao.class);
        registerDaoClass(DBLiveClassDao.class);
        registerDaoClass(DBCourseRelationDao.class);
        registerDaoClass(DBCSWeiKePartDao.class);
        registerDaoClass(DBCSPhaseUnitDao.class);
        registerDaoClass(DBUserGoodsCategoryDao.class);
        registerDaoClass(DBWeiKeDao.class);
        registerDaoClass(DBTeacherMessageDao.class);
        registerDaoClass(DBCSWeiKeTaskPaperDao.class);
        registerDaoClass(DBCSWeiKeTaskLessonDetailDao.class);
        registerDaoClass(DBQuestionDao.class);
        registerDaoClass(DBCSProVideoPlayRecordDao.class);
        registerDaoClass(DBCSProVideoDao.class);
        registerDaoClass(DBEBookDao.class);
        registerDaoClass(DBHomeworkOptionDao.class);
        registerDaoClass(DBTaskPhaseDao.class);
        registerDaoClass(DBUserGoodsDao.class);
        registerDaoClass(DBCSWeiKeChapterDao.class);
        registerDaoClass(DBDetailTaskDao.class);
        registerDaoClass(DBSynVideoLearnStateDao.class);
        registerDaoClass(DBLessonRelationDao.class);
        registerDaoClass(DBDownloadFileDao.class);
        registerDaoClass(DBUploadVideoLogDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, each session caches loaded entities by key, so loading the same
        // row twice in one session returns the same object. Separate sessions do not share this
        // cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None turns the cache off, so each load builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in
     * {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Abstract because onUpgrade is left to subclasses. DevOpenHelper supplies one that drops
         * and recreates all tables.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The factory is handed to SQLite for building cursors; null selects the default
            // cursor.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a database with no stored version, so no tables are expected;
            // a leftover table would make this plain CREATE throw.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop must come before onCreate, because createAllTables passes false and would throw
            // on tables that still exist. For example, going from 18 to 19 drops all 28 tables and
            // recreates them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

/*
 * Binds table DBTASK_PHASE to the shared IdEntityDao logic; a DBTaskPhase is saved and read back
 * by its "_id" key and nothing else.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBTASK_PHASE". */
public class DBTaskPhaseDao extends IdEntityDao<DBTaskPhase> {

    public static final String TABLENAME = "DBTASK_PHASE";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBTaskPhaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, DBTaskPhase::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Delegates to the shared builder; ifExists true adds IF EXISTS so dropping a missing
        // table does not fail.
        dropTable(db, ifExists, TABLENAME);
    }
}

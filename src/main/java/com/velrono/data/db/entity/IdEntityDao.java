package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAO body shared by the {@link IdEntity} tables, which hold one column: the key "_id". Each
 * subclass gives greenDAO its TABLENAME, its Properties and its static createTable/dropTable.
 */
public abstract class IdEntityDao<T extends IdEntity> extends AbstractDao<T, Long> {

    /** The key column, named by every subclass's Properties. */
    static final Property ID = new Property(0, Long.class, "id", true, "_id");

    interface Factory<T> {
        T create();
    }

    private final Factory<T> factory;

    IdEntityDao(DaoConfig config, DaoSession daoSession, Factory<T> factory) {
        super(config, daoSession);
        this.factory = factory;
    }

    static void createTable(Database db, boolean ifNotExists, String table) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table
                + "\" (\"_id\" INTEGER PRIMARY KEY);");
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        T entity = factory.create();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        entity.setId(readKey(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(T entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

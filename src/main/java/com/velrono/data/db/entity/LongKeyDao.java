/*
 * Gives greenDAO's AbstractDao its key-related hooks in terms of three abstract methods that
 * subclasses supply: newEntity, getId and setId. Loading goes readEntity(cursor, offset), then
 * newEntity, then the subclass's readEntity(cursor, entity, offset); saving wraps the platform
 * statement and hands it to the subclass's bindValues.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The part of greenDAO's DAO contract that is the same for every table here: a Long key "_id" in
 * the first column, read and written through the entity's id.
 */
public abstract class LongKeyDao<T> extends AbstractDao<T, Long> {

    LongKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    abstract T newEntity();

    abstract Long getId(T entity);

    abstract void setId(T entity, Long id);

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so after an insert getKey and
        // hasKey see the new key.
        setId(entity, rowId);
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        // A null entity gives a null key rather than a NullPointerException from getId.
        return entity != null ? getId(entity) : null;
    }

    @Override
    protected boolean hasKey(T entity) {
        return getId(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Supplies the table name DBUSER_GOODS_CATEGORY to the shared key-only DAO logic, so a
 * DBUserGoodsCategory is stored and read by its "_id" alone.
 */
package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBUSER_GOODS_CATEGORY". */
public class DBUserGoodsCategoryDao extends IdEntityDao<DBUserGoodsCategory> {

    public static final String TABLENAME = "DBUSER_GOODS_CATEGORY";

    /** Found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = ID;
    }

    public DBUserGoodsCategoryDao(DaoConfig config, DaoSession daoSession) {
        // The constructor reference is the factory newEntity uses, so each row loaded here yields
        // a new DBUserGoodsCategory to fill.
        super(config, daoSession, DBUserGoodsCategory::new);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}

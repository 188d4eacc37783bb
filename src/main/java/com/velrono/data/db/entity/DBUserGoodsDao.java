package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBUSER_GOODS": every persisted field of {@link DBUserGoods}, nulls kept as NULL. */
public class DBUserGoodsDao extends AbstractDao<DBUserGoods, Long> {

    public static final String TABLENAME = "DBUSER_GOODS";

    /** The columns in their bind order; found by greenDAO through reflection. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property FirstCategory = new Property(1, Integer.class, "firstCategory", false, "FIRST_CATEGORY");
        public static final Property SecondCategory = new Property(2, Integer.class, "secondCategory", false, "SECOND_CATEGORY");
        public static final Property BuyType = new Property(3, Integer.class, "buyType", false, "BUY_TYPE");
        public static final Property StartTime = new Property(4, Long.class, "startTime", false, "START_TIME");
        public static final Property EndTime = new Property(5, Long.class, "endTime", false, "END_TIME");
        public static final Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public static final Property Resource = new Property(7, String.class, "resource", false, "RESOURCE");
        public static final Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        public static final Property GoodsName = new Property(9, String.class, "goodsName", false, "GOODS_NAME");
        public static final Property GoodsId = new Property(10, Integer.class, "goodsId", false, "GOODS_ID");
        public static final Property GoodsGroupId = new Property(11, Integer.class, "goodsGroupId", false, "GOODS_GROUP_ID");
        public static final Property SignStatus = new Property(12, Integer.class, "signStatus", false, "SIGN_STATUS");
        public static final Property LearningTime = new Property(13, Long.class, "learningTime", false, "LEARNING_TIME");
        public static final Property UserId = new Property(14, Long.class, "userId", false, "USER_ID");
        public static final Property SortOrder = new Property(15, Integer.class, "sortOrder", false, "SORT_ORDER");
        public static final Property GoodsResourceType = new Property(16, Integer.class, "goodsResourceType", false, "GOODS_RESOURCE_TYPE");
        public static final Property GoodsType = new Property(17, Integer.class, "goodsType", false, "GOODS_TYPE");
        public static final Property IsGoodsUp = new Property(18, Integer.class, "isGoodsUp", false, "IS_GOODS_UP");
        public static final Property BuyOrderId = new Property(19, Long.class, "buyOrderId", false, "BUY_ORDER_ID");
        public static final Property VideoProgress = new Property(20, String.class, "videoProgress", false, "VIDEO_PROGRESS");
        public static final Property LiveProgress = new Property(21, String.class, "liveProgress", false, "LIVE_PROGRESS");
        public static final Property HomeworkProgress = new Property(22, String.class, "homeworkProgress", false, "HOMEWORK_PROGRESS");
        public static final Property PaperProgress = new Property(23, String.class, "paperProgress", false, "PAPER_PROGRESS");
        public static final Property AgreementName = new Property(24, String.class, "agreementName", false, "AGREEMENT_NAME");
    }

    public DBUserGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DBUSER_GOODS\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"FIRST_CATEGORY\" INTEGER,"
                + "\"SECOND_CATEGORY\" INTEGER,"
                + "\"BUY_TYPE\" INTEGER,"
                + "\"START_TIME\" INTEGER,"
                + "\"END_TIME\" INTEGER,"
                + "\"STATUS\" INTEGER,"
                + "\"RESOURCE\" TEXT,"
                + "\"CREATE_TIME\" INTEGER,"
                + "\"GOODS_NAME\" TEXT,"
                + "\"GOODS_ID\" INTEGER,"
                + "\"GOODS_GROUP_ID\" INTEGER,"
                + "\"SIGN_STATUS\" INTEGER,"
                + "\"LEARNING_TIME\" INTEGER,"
                + "\"USER_ID\" INTEGER,"
                + "\"SORT_ORDER\" INTEGER,"
                + "\"GOODS_RESOURCE_TYPE\" INTEGER,"
                + "\"GOODS_TYPE\" INTEGER,"
                + "\"IS_GOODS_UP\" INTEGER,"
                + "\"BUY_ORDER_ID\" INTEGER,"
                + "\"VIDEO_PROGRESS\" TEXT,"
                + "\"LIVE_PROGRESS\" TEXT,"
                + "\"HOMEWORK_PROGRESS\" TEXT,"
                + "\"PAPER_PROGRESS\" TEXT,"
                + "\"AGREEMENT_NAME\" TEXT"
                + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBUSER_GOODS\"");
    }

    private static Long getLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static Integer getInt(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static String getString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected DBUserGoods readEntity(Cursor cursor, int offset) {
        DBUserGoods entity = new DBUserGoods();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return getLong(cursor, offset);
    }

    @Override
    protected void readEntity(Cursor cursor, DBUserGoods entity, int offset) {
        entity.setId(getLong(cursor, offset));
        entity.setFirstCategory(getInt(cursor, offset + 1));
        entity.setSecondCategory(getInt(cursor, offset + 2));
        entity.setBuyType(getInt(cursor, offset + 3));
        entity.setStartTime(getLong(cursor, offset + 4));
        entity.setEndTime(getLong(cursor, offset + 5));
        entity.setStatus(getInt(cursor, offset + 6));
        entity.setResource(getString(cursor, offset + 7));
        entity.setCreateTime(getLong(cursor, offset + 8));
        entity.setGoodsName(getString(cursor, offset + 9));
        entity.setGoodsId(getInt(cursor, offset + 10));
        entity.setGoodsGroupId(getInt(cursor, offset + 11));
        entity.setSignStatus(getInt(cursor, offset + 12));
        entity.setLearningTime(getLong(cursor, offset + 13));
        entity.setUserId(getLong(cursor, offset + 14));
        entity.setSortOrder(getInt(cursor, offset + 15));
        entity.setGoodsResourceType(getInt(cursor, offset + 16));
        entity.setGoodsType(getInt(cursor, offset + 17));
        entity.setIsGoodsUp(getInt(cursor, offset + 18));
        entity.setBuyOrderId(getLong(cursor, offset + 19));
        entity.setVideoProgress(getString(cursor, offset + 20));
        entity.setLiveProgress(getString(cursor, offset + 21));
        entity.setHomeworkProgress(getString(cursor, offset + 22));
        entity.setPaperProgress(getString(cursor, offset + 23));
        entity.setAgreementName(getString(cursor, offset + 24));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBUserGoods entity) {
        stmt.clearBindings();
        Object[] values = {entity.getId(), entity.getFirstCategory(), entity.getSecondCategory(),
                entity.getBuyType(), entity.getStartTime(), entity.getEndTime(),
                entity.getStatus(), entity.getResource(), entity.getCreateTime(),
                entity.getGoodsName(), entity.getGoodsId(), entity.getGoodsGroupId(),
                entity.getSignStatus(), entity.getLearningTime(), entity.getUserId(),
                entity.getSortOrder(), entity.getGoodsResourceType(), entity.getGoodsType(),
                entity.getIsGoodsUp(), entity.getBuyOrderId(), entity.getVideoProgress(),
                entity.getLiveProgress(), entity.getHomeworkProgress(), entity.getPaperProgress(),
                entity.getAgreementName()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof String) {
                stmt.bindString(i + 1, (String) values[i]);
            } else if (values[i] != null) {
                stmt.bindLong(i + 1, ((Number) values[i]).longValue());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBUserGoods entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long updateKeyAfterInsert(DBUserGoods entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DBUserGoods entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(DBUserGoods entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Holds one user's purchase record for a goods item: its validity window, status, source,
 * categories, order link and four progress strings. Fields are filled either by the no-arg
 * constructor followed by setters, or by the 25-argument constructor. The getSafe* accessors turn
 * null wrapper fields into 0, and null or literal "null" progress text into "". The derived checks
 * (expiry, validity, order type, study flag) read the fields each time they are called, so they
 * always reflect the most recent setter call.
 */
package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBUserGoods implements Serializable {

    public static final int GOODS_CANCEL_HIDE_TYPE = 0;
    public static final int GOODS_HIDE_TYPE = -1;
    public static final int GOODS_IS_NOT_UP = 0;
    public static final int GOODS_IS_UP = 1;
    /**
     * isGoodsVaild compares status against this value; any other non-null status counts as valid.
     */
    public static final int GOODS_STATUS_INVALID = 0;
    public static final int GOODS_EXCHANGE = 1;
    public static final int GOODS_USER_CENTER = 0;

    /**
     * Serialized instances only deserialize while this value matches the one they were written
     * with.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 商品购买记录ID
     */
    private Long id;

    /**
     * 一级目录
     */
    private Integer firstCategory;

    /**
     * 二级目录
     */
    private Integer secondCategory;

    /**
     * 购买类型
     */
    private Integer buyType;

    /**
     * 商品有效期开始
     */
    private Long startTime;

    /**
     * 商品有效期结束
     */
    private Long endTime;

    /**
     * 商品状态 0无效，非0有效
     */
    private Integer status;

    /**
     * 商品来源，"whitelist" 表示白名单
     */
    private String resource;

    /**
     * 商品创建时间
     */
    private Long createTime;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品id
     */
    private Integer goodsId;

    /**
     * 商品组ID
     */
    private Integer goodsGroupId;

    /**
     * 签到状态
     */
    private Integer signStatus;

    /**
     * 学习时长
     */
    private Long learningTime;

    /**
     * 用户ID
     */
    private Long userId;


    /**
     * 排序号
     */
    private Integer sortOrder;

    /**
     * 商品资源类型
     */
    private Integer goodsResourceType;

    /**
     * 商品品类
     */
    private Integer goodsType;

    /**
     * 是否商品上下线　0　表示商品已下线　1 表示上线
     */
    private Integer isGoodsUp;

    /**
     * 原始订单号
     */
    private Long buyOrderId;

    /**
     * 视频进度
     */
    private String videoProgress;

    /**
     * 直播进度
     */
    private String liveProgress;

    /**
     * 作业进度
     */
    private String homeworkProgress;

    /**
     * 试卷进度
     */
    private String paperProgress;

    /**
     * 协议名称
     */
    private String agreementName;

    /**
     * 是否学历专业，1为是
     */
    private int isStudyPro;

    /**
     * 学习时长
     */
    private int studyLength;

    /**
     * 课节数
     */
    private int lessonCount;

    /**
     * Every wrapper field starts null and the three int fields start at 0, so callers that unbox
     * should use the getSafe* accessors.
     */
    public DBUserGoods() {
    }

    public String getAgreementName() {
        return agreementName;
    }

    public Long getBuyOrderId() {
        return buyOrderId;
    }

    /**
     * Derives the order type from resource with an exact, case-sensitive match: "whitelist" gives
     * 2, while "Whitelist", any other text or null gives 1. Calling equals on the literal is what
     * lets a null resource fall through to 1 instead of throwing.
     */
    public int getBuyOrderType() {
        return "whitelist".equals(resource) ? 2 : 1;
    }

    public Integer getBuyType() {
        return buyType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Integer getFirstCategory() {
        return firstCategory;
    }

    public Integer getGoodsGroupId() {
        return goodsGroupId;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getGoodsResourceType() {
        return goodsResourceType;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public String getHomeworkProgress() {
        return homeworkProgress;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsGoodsUp() {
        return isGoodsUp;
    }

    public int getIsStudyPro() {
        return isStudyPro;
    }

    public Long getLearningTime() {
        return learningTime;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public String getLiveProgress() {
        return liveProgress;
    }

    public String getPaperProgress() {
        return paperProgress;
    }

    public String getResource() {
        return resource;
    }

    /**
     * Returns 0 when buyOrderId is null, so callers avoid the NullPointerException that
     * auto-unboxing a null Long would throw. A stored 0 and a missing value look the same here.
     */
    public long getSafeBuyOrderId() {
        return buyOrderId != null ? buyOrderId : 0;
    }

    public int getSafeBuyType() {
        return buyType != null ? buyType : 0;
    }

    public long getSafeCreateTime() {
        return createTime != null ? createTime : 0;
    }

    public long getSafeEndTime() {
        return endTime != null ? endTime : 0;
    }

    /**
     * Same null-to-0 unboxing as the other numeric getSafe* methods; a missing group id and group
     * id 0 are indistinguishable.
     */
    public int getSafeGoodsGroupId() {
        return goodsGroupId == null ? 0 : goodsGroupId;
    }

    public int getSafeGoodsId() {
        return goodsId == null ? 0 : goodsId;
    }

    public int getSafeGoodsType() {
        return goodsType != null ? goodsType : 0;
    }

    /**
     * Treats both null and the four-letter text "null" as absent and returns "". The match is
     * case-sensitive, so "NULL" is returned unchanged, as is an empty string.
     */
    public String getSafeHomeworkProgress() {
        return homeworkProgress != null && !"null".equals(homeworkProgress) ? homeworkProgress : "";
    }

    public int getSafeIsGoodsUp() {
        return isGoodsUp != null ? isGoodsUp : 0;
    }

    /**
     * Same rule as the homework progress: null or exactly "null" becomes "", anything else passes
     * through.
     */
    public String getSafeLiveProgress() {
        return liveProgress != null && !"null".equals(liveProgress) ? liveProgress : "";
    }

    public String getSafePaperProgress() {
        return paperProgress != null && !"null".equals(paperProgress) ? paperProgress : "";
    }

    public int getSafeSignStatus() {
        return signStatus != null ? signStatus : 0;
    }

    /**
     * Maps null to 0, which is also GOODS_STATUS_INVALID, so a record with no status reads as
     * invalid here, just as in isGoodsVaild.
     */
    public int getSafeStatus() {
        return status != null ? status : 0;
    }

    public String getSafeVideoProgress() {
        return videoProgress != null && !"null".equals(videoProgress) ? videoProgress : "";
    }

    public Integer getSecondCategory() {
        return secondCategory;
    }

    public Integer getSignStatus() {
        return signStatus;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public int getStudyLength() {
        return studyLength;
    }

    public Long getUserId() {
        return userId;
    }

    public String getVideoProgress() {
        return videoProgress;
    }

    /**
     * A null endTime means the item never expires. Otherwise endTime is compared with the current
     * epoch milliseconds, and the end is inclusive: with endTime 1000 and now 1000, the result is
     * true. startTime is not checked, so an item whose window has not yet begun is not reported as
     * out of date.
     */
    public boolean isGoodsOutOfDate() {
        if (endTime == null) {
            return false;
        }
        return endTime <= System.currentTimeMillis();
    }

    /**
     * Null and 0 both give false; any other value, including a negative one, gives true.
     */
    public boolean isGoodsVaild() {
        return status != null && status != GOODS_STATUS_INVALID;
    }

    /**
     * Only exactly 1 is true; values such as 2 or -1 give false. getIsStudyPro returns the raw int
     * for callers that need it.
     */
    public boolean isStudyPro() {
        return isStudyPro == 1;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setBuyOrderId(Long buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public void setBuyType(Integer buyType) {
        this.buyType = buyType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFirstCategory(Integer firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setGoodsGroupId(Integer goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsResourceType(Integer goodsResourceType) {
        this.goodsResourceType = goodsResourceType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setHomeworkProgress(String homeworkProgress) {
        this.homeworkProgress = homeworkProgress;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsGoodsUp(Integer isGoodsUp) {
        this.isGoodsUp = isGoodsUp;
    }

    public void setIsStudyPro(int isStudyPro) {
        this.isStudyPro = isStudyPro;
    }

    public void setLearningTime(Long learningTime) {
        this.learningTime = learningTime;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public void setLiveProgress(String liveProgress) {
        this.liveProgress = liveProgress;
    }

    public void setPaperProgress(String paperProgress) {
        this.paperProgress = paperProgress;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSecondCategory(Integer secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setSignStatus(Integer signStatus) {
        this.signStatus = signStatus;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStudyLength(int studyLength) {
        this.studyLength = studyLength;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVideoProgress(String videoProgress) {
        this.videoProgress = videoProgress;
    }

    /**
     * Uses only its arguments and never this object's fields. A goodsType of 5 takes precedence
     * over everything else, so (2, 5) returns 4. Otherwise goodsResourceType 1, 2 or 3 is returned
     * as is, and any other value gives 0, so (7, 3) returns 0. Results always fall in 0 to 4.
     */
    public int getGoodsTypeByPara(int goodsResourceType, int goodsType) {
        if (goodsType == 5) {
            return 4;
        }

        if (goodsResourceType == 1) {
            return 1;
        } else if (goodsResourceType == 2) {
            return 2;
        } else if (goodsResourceType == 3) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Sets only id; every other field keeps its default, as with the no-arg constructor.
     */
    public DBUserGoods(Long id) {
        this.id = id;
    }

    /**
     * Assigns the 25 fields in declaration order. isStudyPro, studyLength and lessonCount are not
     * parameters, so they stay 0 unless set afterwards with their setters.
     */
    public DBUserGoods(Long id, Integer firstCategory, Integer secondCategory, Integer buyType, Long startTime, Long endTime, Integer status, String resource, Long createTime, String goodsName, Integer goodsId, Integer goodsGroupId, Integer signStatus, Long learningTime, Long userId, Integer sortOrder, Integer goodsResourceType, Integer goodsType, Integer isGoodsUp, Long buyOrderId, String videoProgress, String liveProgress, String homeworkProgress, String paperProgress, String agreementName) {
        this.id = id;
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
        this.buyType = buyType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.resource = resource;
        this.createTime = createTime;
        this.goodsName = goodsName;
        this.goodsId = goodsId;
        this.goodsGroupId = goodsGroupId;
        this.signStatus = signStatus;
        this.learningTime = learningTime;
        this.userId = userId;
        this.sortOrder = sortOrder;
        this.goodsResourceType = goodsResourceType;
        this.goodsType = goodsType;
        this.isGoodsUp = isGoodsUp;
        this.buyOrderId = buyOrderId;
        this.videoProgress = videoProgress;
        this.liveProgress = liveProgress;
        this.homeworkProgress = homeworkProgress;
        this.paperProgress = paperProgress;
        this.agreementName = agreementName;
    }
}

/*
 * Holds one page of goods records in three nested levels. AuctionManageData wraps a
 * SelectListEntity, which carries four paging counters and a list of RecordsEntity objects, each a
 * flat set of fields for one item. Every field is public, so data goes in through setters or
 * direct writes and comes out through getters or direct reads. No method computes, checks or
 * defaults anything, and no call order is required. All three classes implement Serializable, so
 * the whole tree can go through Java serialization in one piece, as long as the list stored in
 * records is itself serializable.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written before the change then fail to
 * deserialize with InvalidClassException. The same holds for both nested classes.
 */
public class AuctionManageData implements Serializable {

    /**
     * The field is public as well as behind the accessors, so code may read or replace it either
     * way. It stays null until something assigns it.
     */
    public SelectListEntity selectList;

    /**
     * Returns the field as it is, null included, so a chain such as getSelectList().getRecords()
     * needs a null check at each step.
     */
    public SelectListEntity getSelectList() {
        return selectList;
    }

    public void setSelectList(SelectListEntity selectList) {
        this.selectList = selectList;
    }

    /**
     * Static, so it needs no outer instance and can be built on its own. It must be Serializable
     * because serializing the outer object also serializes this field, and a non-serializable
     * member would make writeObject throw NotSerializableException.
     */
    public static class SelectListEntity implements Serializable {

        /**
         * The four counters are stored exactly as set. Nothing here relates current to pages,
         * total to pages, or size to records.size(), so a reader that depends on those relations
         * has to check them itself.
         */
        public int size;
        public int total;
        public int pages;
        public int current;
        /**
         * Any List can be stored here, but serialization succeeds only if the stored list and
         * every element are serializable. RecordsEntity is, and so is ArrayList.
         */
        public List<RecordsEntity> records;

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getCurrent() {
            return current;
        }

        /**
         * Hands back the field directly, with no empty-list default like AuctionRecordData's
         * getRecords. It returns null when nothing was set, and otherwise the very list stored, so
         * callers can change its contents in place.
         */
        public List<RecordsEntity> getRecords() {
            return records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        /**
         * Keeps the reference rather than a copy, so later changes the caller makes to that list
         * show up here, and changes made here show up for the caller.
         */
        public void setRecords(List<RecordsEntity> records) {
            this.records = records;
        }

        /**
         * One goods item with no behavior. Each value sits in its own public field, and the flag
         * meanings noted above the fields are not enforced anywhere in the class.
         */
        public static class RecordsEntity implements Serializable {

            //鉴别服务 0：无 1：有
            public int isIdentify;
            //曾鉴商品 0：否 1：是
            public int isBy;
            //推荐专题列表 0：否 1：是
            public int commendList;
            //是否点赞(0:否，1:是)
            public boolean isLike;
            //擦亮商品 0：否 1：是
            public int isBt;
            //推荐集团展播 0：否 1：是
            public int commendInfo;
            //热拍 0：非热拍 1：热拍
            public int pricePer;
            /**
             * startTime, endTime, createTime and updateTime are long values that stay 0 when never
             * set, so this class alone cannot tell a 0 from an unset value.
             */
            public long startTime;
            //是否保价商品 0：否 1：是
            public int isPrice;
            //加价幅度
            public int priceNum;
            public String userName;
            /**
             * id, userId, acId and acPid are ints, capped at 2,147,483,647. Widening any of them
             * to long also changes the derived serialVersionUID.
             */
            public int acId;
            public int id;
            public long endTime;
            public String goodsBody;
            /**
             * priceFixed and priceNum are ints while priceStarting is a double. In a mixed
             * expression the int widens: priceStarting 10.5 plus priceNum 2 gives 12.5.
             */
            public int priceFixed;
            //商品状态 0：上架 1：下架 2： 定时上架
            public int goodsState;
            public int userId;
            public String acName;
            /**
             * Image data lives in ten numbered slots of goodsImgName0 to goodsImgName9, plus the
             * matching goodsImgUrl0 to goodsImgUrl9. They are separate fields declared out of
             * order, not arrays, so code that walks them must name each slot, and every slot is
             * null until set.
             */
            public String goodsImgName3;
            public String goodsImgName7;
            public String goodsImgName6;
            public String goodsImgName5;
            public String goodsImgName4;
            public String goodsImgName9;
            public String goodsImgName8;
            //竞拍方式 0:正常 1:锁定
            public int goodsLock;
            //商品类型[（1：拍卖品，2：普通商品，3：荐购商品）
            public int goodsType;
            public String acPname;
            public String goodsImgName0;
            /**
             * priceStarting and goodsFreight are binary floating point, so decimal amounts are not
             * exact: 0.1 + 0.2 yields 0.30000000000000004. Round or format the result before
             * showing or comparing it.
             */
            public double priceStarting;
            public long createTime;
            public String goodsImgName1;
            public String goodsImgName2;
            //收藏数
            public int numCollection;
            public String goodsName;
            public int acPid;
            public double goodsFreight;
            public String goodsImgUrl8;
            //保价幅度
            public int priceAuction;
            public String goodsImgUrl9;
            public String goodsImgUrl6;
            public String goodsImgUrl7;
            public String goodsImgUrl4;
            public String goodsImgUrl5;
            public String goodsImgUrl2;
            public String goodsImgUrl3;
            //商品库存
            public int goodsTotalstorage;
            public String goodsImgUrl0;
            public long updateTime;
            public String goodsImgUrl1;
            //商家是否可使用保证金 0：禁用 1:启用
            public int isDeposit;
            //是否收藏(0:否,1:是)
            public boolean isCollection;
            //点赞数
            public int numLike;
            //推荐个人展播 0：否 1：是
            public int commendPersonal;
            //已售数量
            public int salesTotalnum;
            //推荐消息 0：否 1：是
            public int commendMsg;
            //商品审批
            public int goodsVerify;

            /**
             * Each int getter returns the stored number unchanged. A flag holding 2, outside the
             * 0/1 range in its comment, comes back as 2, and a caller testing == 1 treats it as
             * off.
             */
            public int getIsIdentify() {
                return isIdentify;
            }

            public int getIsBy() {
                return isBy;
            }

            public int getCommendList() {
                return commendList;
            }

            /**
             * Named isIsLike so that, under JavaBeans naming, the boolean property it reads is
             * called isLike and matches the field. isIsCollection follows the same pattern.
             */
            public boolean isIsLike() {
                return isLike;
            }

            public int getIsBt() {
                return isBt;
            }

            public int getCommendInfo() {
                return commendInfo;
            }

            public int getPricePer() {
                return pricePer;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getIsPrice() {
                return isPrice;
            }

            public int getPriceNum() {
                return priceNum;
            }

            public String getUserName() {
                return userName;
            }

            public int getAcId() {
                return acId;
            }

            public int getId() {
                return id;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getGoodsBody() {
                return goodsBody;
            }

            public int getPriceFixed() {
                return priceFixed;
            }

            public int getGoodsState() {
                return goodsState;
            }

            public int getUserId() {
                return userId;
            }

            public String getAcName() {
                return acName;
            }

            public String getGoodsImgName3() {
                return goodsImgName3;
            }

            public String getGoodsImgName7() {
                return goodsImgName7;
            }

            public String getGoodsImgName6() {
                return goodsImgName6;
            }

            public String getGoodsImgName5() {
                return goodsImgName5;
            }

            public String getGoodsImgName4() {
                return goodsImgName4;
            }

            public String getGoodsImgName9() {
                return goodsImgName9;
            }

            public String getGoodsImgName8() {
                return goodsImgName8;
            }

            public int getGoodsLock() {
                return goodsLock;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public String getAcPname() {
                return acPname;
            }

            public String getGoodsImgName0() {
                return goodsImgName0;
            }

            /**
             * Returns the raw double with no rounding applied.
             */
            public double getPriceStarting() {
                return priceStarting;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getGoodsImgName1() {
                return goodsImgName1;
            }

            public String getGoodsImgName2() {
                return goodsImgName2;
            }

            public int getNumCollection() {
                return numCollection;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getAcPid() {
                return acPid;
            }

            public double getGoodsFreight() {
                return goodsFreight;
            }

            public String getGoodsImgUrl8() {
                return goodsImgUrl8;
            }

            public int getPriceAuction() {
                return priceAuction;
            }

            public String getGoodsImgUrl9() {
                return goodsImgUrl9;
            }

            public String getGoodsImgUrl6() {
                return goodsImgUrl6;
            }

            public String getGoodsImgUrl7() {
                return goodsImgUrl7;
            }

            public String getGoodsImgUrl4() {
                return goodsImgUrl4;
            }

            public String getGoodsImgUrl5() {
                return goodsImgUrl5;
            }

            public String getGoodsImgUrl2() {
                return goodsImgUrl2;
            }

            public String getGoodsImgUrl3() {
                return goodsImgUrl3;
            }

            public int getGoodsTotalstorage() {
                return goodsTotalstorage;
            }

            public String getGoodsImgUrl0() {
                return goodsImgUrl0;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getGoodsImgUrl1() {
                return goodsImgUrl1;
            }

            public int getIsDeposit() {
                return isDeposit;
            }

            /**
             * isLike and isCollection are true booleans, unlike the int 0/1 flags, so callers test
             * them directly rather than comparing with 1.
             */
            public boolean isIsCollection() {
                return isCollection;
            }

            public int getNumLike() {
                return numLike;
            }

            public int getCommendPersonal() {
                return commendPersonal;
            }

            public int getSalesTotalnum() {
                return salesTotalnum;
            }

            public int getCommendMsg() {
                return commendMsg;
            }

            public int getGoodsVerify() {
                return goodsVerify;
            }

            /**
             * Setters only assign. setGoodsState(5) stores 5 even though the field comment lists
             * only 0, 1 and 2, and String setters accept null.
             */
            public void setIsIdentify(int isIdentify) {
                this.isIdentify = isIdentify;
            }

            public void setIsBy(int isBy) {
                this.isBy = isBy;
            }

            public void setCommendList(int commendList) {
                this.commendList = commendList;
            }

            /**
             * Takes a boolean and pairs with isIsLike as the write and read sides of the JavaBeans
             * property isLike.
             */
            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public void setIsBt(int isBt) {
                this.isBt = isBt;
            }

            public void setCommendInfo(int commendInfo) {
                this.commendInfo = commendInfo;
            }

            public void setPricePer(int pricePer) {
                this.pricePer = pricePer;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setIsPrice(int isPrice) {
                this.isPrice = isPrice;
            }

            public void setPriceNum(int priceNum) {
                this.priceNum = priceNum;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setAcId(int acId) {
                this.acId = acId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setGoodsBody(String goodsBody) {
                this.goodsBody = goodsBody;
            }

            public void setPriceFixed(int priceFixed) {
                this.priceFixed = priceFixed;
            }

            public void setGoodsState(int goodsState) {
                this.goodsState = goodsState;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setAcName(String acName) {
                this.acName = acName;
            }

            public void setGoodsImgName3(String goodsImgName3) {
                this.goodsImgName3 = goodsImgName3;
            }

            public void setGoodsImgName7(String goodsImgName7) {
                this.goodsImgName7 = goodsImgName7;
            }

            public void setGoodsImgName6(String goodsImgName6) {
                this.goodsImgName6 = goodsImgName6;
            }

            public void setGoodsImgName5(String goodsImgName5) {
                this.goodsImgName5 = goodsImgName5;
            }

            public void setGoodsImgName4(String goodsImgName4) {
                this.goodsImgName4 = goodsImgName4;
            }

            public void setGoodsImgName9(String goodsImgName9) {
                this.goodsImgName9 = goodsImgName9;
            }

            public void setGoodsImgName8(String goodsImgName8) {
                this.goodsImgName8 = goodsImgName8;
            }

            public void setGoodsLock(int goodsLock) {
                this.goodsLock = goodsLock;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public void setAcPname(String acPname) {
                this.acPname = acPname;
            }

            public void setGoodsImgName0(String goodsImgName0) {
                this.goodsImgName0 = goodsImgName0;
            }

            /**
             * Accepts any double, negative values and NaN included, and stores it without
             * rounding.
             */
            public void setPriceStarting(double priceStarting) {
                this.priceStarting = priceStarting;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setGoodsImgName1(String goodsImgName1) {
                this.goodsImgName1 = goodsImgName1;
            }

            public void setGoodsImgName2(String goodsImgName2) {
                this.goodsImgName2 = goodsImgName2;
            }

            public void setNumCollection(int numCollection) {
                this.numCollection = numCollection;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setAcPid(int acPid) {
                this.acPid = acPid;
            }

            public void setGoodsFreight(double goodsFreight) {
                this.goodsFreight = goodsFreight;
            }

            public void setGoodsImgUrl8(String goodsImgUrl8) {
                this.goodsImgUrl8 = goodsImgUrl8;
            }

            public void setPriceAuction(int priceAuction) {
                this.priceAuction = priceAuction;
            }

            public void setGoodsImgUrl9(String goodsImgUrl9) {
                this.goodsImgUrl9 = goodsImgUrl9;
            }

            public void setGoodsImgUrl6(String goodsImgUrl6) {
                this.goodsImgUrl6 = goodsImgUrl6;
            }

            public void setGoodsImgUrl7(String goodsImgUrl7) {
                this.goodsImgUrl7 = goodsImgUrl7;
            }

            public void setGoodsImgUrl4(String goodsImgUrl4) {
                this.goodsImgUrl4 = goodsImgUrl4;
            }

            public void setGoodsImgUrl5(String goodsImgUrl5) {
                this.goodsImgUrl5 = goodsImgUrl5;
            }

            public void setGoodsImgUrl2(String goodsImgUrl2) {
                this.goodsImgUrl2 = goodsImgUrl2;
            }

            public void setGoodsImgUrl3(String goodsImgUrl3) {
                this.goodsImgUrl3 = goodsImgUrl3;
            }

            public void setGoodsTotalstorage(int goodsTotalstorage) {
                this.goodsTotalstorage = goodsTotalstorage;
            }

            public void setGoodsImgUrl0(String goodsImgUrl0) {
                this.goodsImgUrl0 = goodsImgUrl0;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setGoodsImgUrl1(String goodsImgUrl1) {
                this.goodsImgUrl1 = goodsImgUrl1;
            }

            public void setIsDeposit(int isDeposit) {
                this.isDeposit = isDeposit;
            }

            public void setIsCollection(boolean isCollection) {
                this.isCollection = isCollection;
            }

            public void setNumLike(int numLike) {
                this.numLike = numLike;
            }

            public void setCommendPersonal(int commendPersonal) {
                this.commendPersonal = commendPersonal;
            }

            public void setSalesTotalnum(int salesTotalnum) {
                this.salesTotalnum = salesTotalnum;
            }

            public void setCommendMsg(int commendMsg) {
                this.commendMsg = commendMsg;
            }

            /**
             * Like every setter here, it touches only its own field, so a record can be filled
             * field by field in any order.
             */
            public void setGoodsVerify(int goodsVerify) {
                this.goodsVerify = goodsVerify;
            }
        }
    }
}

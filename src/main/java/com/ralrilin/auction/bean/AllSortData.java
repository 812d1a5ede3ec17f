/*
 * Groups three category lists, each made of nested record types, into one Serializable holder
 * whose getters turn a missing list into an empty one, so callers can iterate without null checks.
 * Each stall record carries its own child list, and those elements implement the SectionEntity
 * interface of the BaseRecyclerViewAdapterHelper library, so each child is typed as either a
 * section header or a normal row depending on a flag the caller sets. The auction records likewise
 * carry a child list of a plain nested type. Apart from null defaults and that header-or-row
 * choice, no type here computes anything, and every setter stores its argument unchanged.
 */
package com.ralrilin.auction.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllSortData implements Serializable {

    public List<AuctionListEntity> auctionList;
    public List<StallListEntity> stallList;
    public List<StoreListEntity> storeList;

    public List<AuctionListEntity> getAuctionList() {
        // A null field yields a new empty ArrayList on each call that is not stored back, so
        // anything added to it is lost unless the caller passes it to setAuctionList; when the
        // field is set, the stored list itself is returned and changes to it are kept.
        return auctionList==null ? new ArrayList<>() : auctionList;
    }

    public List<StallListEntity> getStallList() {
        // Same rule as getAuctionList: a null field gives a fresh, unsaved empty list each time.
        return stallList==null ? new ArrayList<>() : stallList;
    }

    public List<StoreListEntity> getStoreList() {
        // Same null rule as the other two list getters.
        return storeList==null ? new ArrayList<>() : storeList;
    }

    /**
     * Stores the given reference, including null, without copying, so later changes the caller
     * makes to that list show through getAuctionList.
     */
    public void setAuctionList(List<AuctionListEntity> auctionList) {
        this.auctionList = auctionList;
    }

    public void setStallList(List<StallListEntity> stallList) {
        this.stallList = stallList;
    }

    public void setStoreList(List<StoreListEntity> storeList) {
        this.storeList = storeList;
    }

    /**
     * Flat record with no child list; its one String getter defaults to an empty string, and every
     * other getter returns its field, which is 0 or false when never set.
     */
    public static class StoreListEntity implements Serializable {
        public int addCash;
        public long createTime;
        public int delFlag;
        public int depositCash;
        /**
         * Boolean field whose accessor is isPay rather than getPay, following the JavaBeans naming
         * for booleans.
         */
        public boolean pay;
        public int scId;
        public String scName;
        public int scParentId;
        public int scSort;
        public long updateTime;
        public int version;

        public int getAddCash() {
            return this.addCash;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public int getDelFlag() {
            return this.delFlag;
        }

        public int getDepositCash() {
            return this.depositCash;
        }

        public int getScId() {
            return this.scId;
        }

        public String getScName() {
            return this.scName==null ? "" : scName;
        }

        public int getScParentId() {
            return this.scParentId;
        }

        public int getScSort() {
            return this.scSort;
        }

        public long getUpdateTime() {
            return this.updateTime;
        }

        public int getVersion() {
            return this.version;
        }

        public boolean isPay() {
            return this.pay;
        }

        public void setAddCash(int addCash) {
            this.addCash = addCash;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setDepositCash(int depositCash) {
            this.depositCash = depositCash;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public void setScId(int scId) {
            this.scId = scId;
        }

        public void setScName(String scName) {
            this.scName = scName;
        }

        public void setScParentId(int scParentId) {
            this.scParentId = scParentId;
        }

        public void setScSort(int scSort) {
            this.scSort = scSort;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Record that owns a list of ChildListEntityX children; unlike StoreListEntity it has modeId
     * and modeName and no addCash or pay.
     */
    public static class StallListEntity implements Serializable {
        /**
         * Elements are ChildListEntityX, whose header flag decides the item type each one reports.
         */
        public List<ChildListEntityX> childList;
        public long createTime;
        public int delFlag;
        public int depositCash;
        public int modeId;
        public String modeName;
        public int scId;
        public String scName;
        public int scParentId;
        public int scSort;
        public long updateTime;
        public int version;

        public List<ChildListEntityX> getChildList() {
            // Null gives a fresh empty list that is not saved; a caller that fills it must pass it
            // to setChildList to keep the entries.
            return childList==null ? new ArrayList<>() : childList;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public int getDelFlag() {
            return this.delFlag;
        }

        public int getDepositCash() {
            return this.depositCash;
        }

        public int getModeId() {
            return this.modeId;
        }

        public String getModeName() {
            // Returns an empty string instead of null, as the scName getter below also does.
            return this.modeName==null ? "" : modeName;
        }

        public int getScId() {
            return this.scId;
        }

        public String getScName() {
            return this.scName==null ? "" : scName;
        }

        public int getScParentId() {
            return this.scParentId;
        }

        public int getScSort() {
            return this.scSort;
        }

        public long getUpdateTime() {
            return this.updateTime;
        }

        public int getVersion() {
            return this.version;
        }

        public void setChildList(List<ChildListEntityX> childList) {
            this.childList = childList;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setDepositCash(int depositCash) {
            this.depositCash = depositCash;
        }

        public void setModeId(int modeId) {
            this.modeId = modeId;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public void setScId(int scId) {
            this.scId = scId;
        }

        public void setScName(String scName) {
            this.scName = scName;
        }

        public void setScParentId(int scParentId) {
            this.scParentId = scParentId;
        }

        public void setScSort(int scSort) {
            this.scSort = scSort;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Implements the library's SectionEntity, so a section-aware adapter can ask each element
         * for its item type; its own childList and depositCash are typed Object, unlike the int
         * depositCash of its parent.
         */
        public static class ChildListEntityX implements Serializable,SectionEntity {
            /**
             * Typed Object, so its getter returns whatever was stored, or null, with no empty
             * default and no cast; callers must check the runtime type themselves.
             */
            public Object childList;
            /**
             * Also Object here, while the parent StallListEntity holds depositCash as an int.
             */
            public Object depositCash;
            public int modeId;
            public String modeName;
            public int scId;
            public String scName;
            public int scParentId;
            public int scSort;

            /**
             * Public header flag that starts false, so a child counts as a normal row until
             * setHeader(true) or a direct write marks it as a header.
             */
            public boolean isHeader;

            public Object getChildList() {
                return this.childList;
            }

            public Object getDepositCash() {
                return this.depositCash;
            }

            public int getModeId() {
                return this.modeId;
            }

            public String getModeName() {
                return this.modeName==null ? "" : modeName;
            }

            public int getScId() {
                return this.scId;
            }

            public String getScName() {
                return this.scName==null ? "" : scName;
            }

            public int getScParentId() {
                return this.scParentId;
            }

            public int getScSort() {
                return this.scSort;
            }

            public void setChildList(Object childList) {
                this.childList = childList;
            }

            public void setDepositCash(Object depositCash) {
                this.depositCash = depositCash;
            }

            public void setModeId(int modeId) {
                this.modeId = modeId;
            }

            public void setModeName(String modeName) {
                this.modeName = modeName;
            }

            public void setScId(int scId) {
                this.scId = scId;
            }

            public void setScName(String scName) {
                this.scName = scName;
            }

            public void setScParentId(int scParentId) {
                this.scParentId = scParentId;
            }

            public void setScSort(int scSort) {
                this.scSort = scSort;
            }

            /**
             * getItemType reads the flag through this method.
             */
            public boolean isHeader() {
                return isHeader;
            }

            /**
             * Writes the isHeader field; apart from direct writes to that public field, this is
             * the only way the flag changes.
             */
            public void setHeader(boolean header) {
                isHeader = header;
            }

            /**
             * Maps the header flag to one of two fixed type codes: true gives -99 and false gives
             * -100. For example, after setHeader(true) an adapter sees -99, while a freshly built
             * child sees -100.
             */
            @Override
            public int getItemType() {
                if (isHeader()) {
                    return -99;
                }
                return -100;
            }
        }
    }

    /**
     * Record keyed by the ac fields that owns a list of ChildListEntity children; it shares
     * addCash, depositCash and pay with StoreListEntity.
     */
    public static class AuctionListEntity implements Serializable {
        public int acId;
        public String acName;
        public int acParentId;
        public int acSort;
        public int addCash;
        /**
         * Holds ChildListEntity elements, which repeat this record's fields but have an Object
         * childList, so typed nesting stops one level down.
         */
        public List<ChildListEntity> childList;
        public long createTime;
        public int delFlag;
        public int depositCash;
        public boolean pay;
        public long updateTime;
        public int version;


        public int getAcId() {
            return this.acId;
        }

        public String getAcName() {
            return this.acName==null ? "" : acName;
        }

        public int getAcParentId() {
            return this.acParentId;
        }

        public int getAcSort() {
            return this.acSort;
        }

        public int getAddCash() {
            return this.addCash;
        }

        public List<ChildListEntity> getChildList() {
            // Same rule as the outer list getters: a null field gives a fresh empty list that is
            // not stored.
            return this.childList==null ? new ArrayList<>() : childList;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public int getDelFlag() {
            return this.delFlag;
        }

        public int getDepositCash() {
            return this.depositCash;
        }

        public long getUpdateTime() {
            return this.updateTime;
        }

        public int getVersion() {
            return this.version;
        }

        public boolean isPay() {
            return this.pay;
        }

        public void setAcId(int acId) {
            this.acId = acId;
        }

        public void setAcName(String acName) {
            this.acName = acName;
        }

        public void setAcParentId(int acParentId) {
            this.acParentId = acParentId;
        }

        public void setAcSort(int acSort) {
            this.acSort = acSort;
        }

        public void setAddCash(int addCash) {
            this.addCash = addCash;
        }

        public void setChildList(List<ChildListEntity> childList) {
            this.childList = childList;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setDepositCash(int depositCash) {
            this.depositCash = depositCash;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Mirrors AuctionListEntity's fields except childList, which is Object rather than a typed
         * list; it does not implement SectionEntity, so it carries no header flag or item type.
         */
        public static class ChildListEntity implements Serializable {
            public int acId;
            public String acName;
            public int acParentId;
            public int acSort;
            public int addCash;
            public Object childList;
            public long createTime;
            public int delFlag;
            public int depositCash;
            public boolean pay;
            public long updateTime;
            public int version;

            public int getAcId() {
                return this.acId;
            }

            public String getAcName() {
                return this.acName==null ? "" : acName;
            }

            public int getAcParentId() {
                return this.acParentId;
            }

            public int getAcSort() {
                return this.acSort;
            }

            public int getAddCash() {
                return this.addCash;
            }

            /**
             * Returns the raw Object, possibly null, with no empty default, unlike the parent's
             * getChildList.
             */
            public Object getChildList() {
                return this.childList;
            }

            public long getCreateTime() {
                return this.createTime;
            }

            public int getDelFlag() {
                return this.delFlag;
            }

            public int getDepositCash() {
                return this.depositCash;
            }

            public long getUpdateTime() {
                return this.updateTime;
            }

            public int getVersion() {
                return this.version;
            }

            public boolean isPay() {
                return this.pay;
            }

            public void setAcId(int acId) {
                this.acId = acId;
            }

            public void setAcName(String acName) {
                this.acName = acName;
            }

            public void setAcParentId(int acParentId) {
                this.acParentId = acParentId;
            }

            public void setAcSort(int acSort) {
                this.acSort = acSort;
            }

            public void setAddCash(int addCash) {
                this.addCash = addCash;
            }

            public void setChildList(Object childList) {
                this.childList = childList;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public void setDepositCash(int depositCash) {
                this.depositCash = depositCash;
            }

            public void setPay(boolean pay) {
                this.pay = pay;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setVersion(int version) {
                this.version = version;
            }
        }
    }
}

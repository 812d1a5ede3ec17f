/*
 * One page of the stores the user follows, with the total page count; each record carries the user
 * and store ids, the store name and the store image URL.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sellers the user follows (getConcernStoreInfoList), one page.
 */
public class ConcernData implements Serializable {

    public ConcernStoreListEntity concernStoreList;

    public static class ConcernStoreListEntity implements Serializable {
        /**
         * Total number of pages; records holds only the requested page.
         */
        public int pages;
        public List<RecordsEntity> records;

        public static class RecordsEntity implements Serializable {
            /**
             * Unlike storeId, storeName and imgUrl, userId has no getter, so the public field is
             * the only way to read it.
             */
            public int userId;
            public int storeId;
            public String storeName;
            public String imgUrl;

            public int getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}

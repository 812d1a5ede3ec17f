/*
 * Serializable search result: the outer class wraps one SearchListEntity, which holds recordCount,
 * totalPages and a list of ItemListEntity rows. Callers reach the rows through getSearchList and
 * then getItemList. The first getter may return null, but the second never does. Item rows keep
 * snake_case field names and hold one long time, with int numbers and flags otherwise, and both of
 * their String fields default to empty.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodCommendData implements Serializable {

    /**
     * May be null, and getSearchList returns it unchanged, so check it before calling getItemList.
     */
    public SearchListEntity searchList;

    public SearchListEntity getSearchList() {
        return searchList;
    }

    public void setSearchList(SearchListEntity searchList) {
        this.searchList = searchList;
    }

    public static class SearchListEntity implements Serializable {

        /**
         * recordCount and totalPages are stored as given and are not computed from itemList.
         */
        public int recordCount;
        public int totalPages;
        public List<ItemListEntity> itemList;

        public List<ItemListEntity> getItemList() {
            // When the field is null, this builds a new empty ArrayList on each call. Items added
            // to that list are lost, since the field stays null until setItemList runs.
            return itemList == null ? new ArrayList<>() : itemList;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setItemList(List<ItemListEntity> itemList) {
            this.itemList = itemList;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        /**
         * Static nested row type, serializable on its own.
         */
        public static class ItemListEntity implements Serializable {

            /**
             * end_time is the only long, and every other numeric field in this row is an int.
             */
            public long end_time;
            public int gc_id;
            public int gc_pid;
            public int goods_commonid;
            public String goods_imageurl;
            public String goods_name;
            public int goods_type;
            /**
             * The field isCollection, with accessors isCollection and setCollection, gives the
             * JavaBeans property name collection, not isCollection.
             */
            public boolean isCollection;
            /**
             * is_info, is_list and is_personal are ints rather than booleans, so their getters
             * pass through whatever integer was set.
             */
            public int is_info;
            public int is_list;
            public int is_personal;
            /**
             * Prices are ints, so no fractional amount can be held in these fields.
             */
            public int price_auction;
            public int price_fixed;
            public int price_num;
            public int store_id;
            public int user_id;

            public long getEnd_time() {
                return end_time;
            }

            public int getGc_id() {
                return gc_id;
            }

            public int getGc_pid() {
                return gc_pid;
            }

            public int getGoods_commonid() {
                return goods_commonid;
            }

            public String getGoods_imageurl() {
                // Null becomes "" in the returned value only, and the field keeps its null;
                // goods_name is handled the same way.
                return goods_imageurl == null ? "" : goods_imageurl;
            }

            public String getGoods_name() {
                return goods_name == null ? "" : goods_name;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public int getIs_info() {
                return is_info;
            }

            public int getIs_list() {
                return is_list;
            }

            public int getIs_personal() {
                return is_personal;
            }

            public int getPrice_auction() {
                return price_auction;
            }

            public int getPrice_fixed() {
                return price_fixed;
            }

            public int getPrice_num() {
                return price_num;
            }

            public int getStore_id() {
                return store_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public boolean isCollection() {
                return isCollection;
            }

            public void setCollection(boolean collection) {
                isCollection = collection;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public void setGc_id(int gc_id) {
                this.gc_id = gc_id;
            }

            public void setGc_pid(int gc_pid) {
                this.gc_pid = gc_pid;
            }

            public void setGoods_commonid(int goods_commonid) {
                this.goods_commonid = goods_commonid;
            }

            public void setGoods_imageurl(String goods_imageurl) {
                this.goods_imageurl = goods_imageurl;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public void setIs_info(int is_info) {
                this.is_info = is_info;
            }

            public void setIs_list(int is_list) {
                this.is_list = is_list;
            }

            public void setIs_personal(int is_personal) {
                this.is_personal = is_personal;
            }

            public void setPrice_auction(int price_auction) {
                this.price_auction = price_auction;
            }

            public void setPrice_fixed(int price_fixed) {
                this.price_fixed = price_fixed;
            }

            public void setPrice_num(int price_num) {
                this.price_num = price_num;
            }

            public void setStore_id(int store_id) {
                this.store_id = store_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}

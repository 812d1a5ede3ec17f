/*
 * Holds a search result page. CollectionData wraps a SearchListEntity with recordCount, totalPages
 * and a list of ItemListEntity, each a flat item record whose fields keep underscore names.
 * getItemList and every String getter turn null into an empty list or "", while the int and long
 * getters return the stored value. A boolean isCollection sits beside the underscore fields with
 * its own accessor pair.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectionData implements Serializable {

    public SearchListEntity searchList;

    public SearchListEntity getSearchList() {
        return searchList;
    }

    public void setSearchList(SearchListEntity searchList) {
        this.searchList = searchList;
    }

    public static class SearchListEntity implements Serializable {

        /**
         * There are only two counters here, with no current-page or page-size field. Nothing
         * checks itemList.size() against recordCount.
         */
        public int recordCount;
        public int totalPages;
        public List<ItemListEntity> itemList;

        /**
         * A null itemList yields a fresh, unstored ArrayList on every call, so additions to it are
         * lost until setItemList stores a real list.
         */
        public List<ItemListEntity> getItemList() {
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
         * Accessors follow the underscore names literally, as in getGc_pid and setGc_pid.
         * JavaBeans naming still maps them to a property called gc_pid, matching the field.
         */
        public static class ItemListEntity implements Serializable {

            public int gc_pid;
            public int price_auction;
            /**
             * A long that reads 0 when never set.
             */
            public long end_time;
            public String city;
            public int gc_id;
            public int goods_type;
            public int is_info;
            public int store_id;
            public int price_num;
            public String goods_name;
            public int type_id;
            public int price_fixed;
            public String province;
            public int goods_commonid;
            public int is_list;
            public int user_id;
            public String goods_imageurl;
            public int is_personal;

            /**
             * Under JavaBeans naming, isCollection() and setCollection describe a property called
             * collection, while the field is named isCollection. Tools that go by fields and tools
             * that go by accessors therefore see different names for the same value.
             */
            public boolean isCollection;

            public boolean isCollection() {
                return isCollection;
            }

            public void setCollection(boolean collection) {
                isCollection = collection;
            }

            public int getGc_pid() {
                return gc_pid;
            }

            public int getPrice_auction() {
                return price_auction;
            }

            public long getEnd_time() {
                return end_time;
            }

            /**
             * Returns "" for null. With province and city both unset, getProvince() + getCity()
             * gives "", while concatenating the raw fields gives "nullnull".
             */
            public String getCity() {
                return city == null ? "" : city;
            }

            public int getGc_id() {
                return gc_id;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public int getIs_info() {
                return is_info;
            }

            public int getStore_id() {
                return store_id;
            }

            public int getPrice_num() {
                return price_num;
            }

            public String getGoods_name() {
                return goods_name == null ? "" : goods_name;
            }

            public int getType_id() {
                return type_id;
            }

            public int getPrice_fixed() {
                return price_fixed;
            }

            public String getProvince() {
                return province == null ? "" : province;
            }

            public int getGoods_commonid() {
                return goods_commonid;
            }

            public int getIs_list() {
                return is_list;
            }

            public int getUser_id() {
                return user_id;
            }

            /**
             * Because null becomes "", a single isEmpty() check covers both an unset and a blank
             * image URL.
             */
            public String getGoods_imageurl() {
                return goods_imageurl == null ? "" : goods_imageurl;
            }

            public int getIs_personal() {
                return is_personal;
            }

            public void setGc_pid(int gc_pid) {
                this.gc_pid = gc_pid;
            }

            public void setPrice_auction(int price_auction) {
                this.price_auction = price_auction;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setGc_id(int gc_id) {
                this.gc_id = gc_id;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public void setIs_info(int is_info) {
                this.is_info = is_info;
            }

            public void setStore_id(int store_id) {
                this.store_id = store_id;
            }

            public void setPrice_num(int price_num) {
                this.price_num = price_num;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setPrice_fixed(int price_fixed) {
                this.price_fixed = price_fixed;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setGoods_commonid(int goods_commonid) {
                this.goods_commonid = goods_commonid;
            }

            public void setIs_list(int is_list) {
                this.is_list = is_list;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * Setters store values as given, so a null stays in the field, and only the getter
             * hides it.
             */
            public void setGoods_imageurl(String goods_imageurl) {
                this.goods_imageurl = goods_imageurl;
            }

            public void setIs_personal(int is_personal) {
                this.is_personal = is_personal;
            }
        }
    }
}

/*
 * Carries one page of auction search results: a SearchListEntity with the item list and the
 * recordCount and totalPages counts. Each ItemListEntity is a compact summary of one item, and
 * AuctionItemData only wraps the search list, which may be null. The item-list getter and the four
 * String getters of each item replace null with an empty list or empty string, so callers can
 * iterate or display them without null checks; every other getter returns the raw field. Setters
 * assign without checks, so null is stored and only substituted on read.
 */
package com.ralrilin.auction.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuctionItemData implements Serializable {

    public SearchListEntity searchList;

    public SearchListEntity getSearchList() {
        return searchList;
    }

    public void setSearchList(SearchListEntity searchList) {
        this.searchList = searchList;
    }



    public static class SearchListEntity implements Serializable{
        public List<ItemListEntity> itemList;
        /**
         * recordCount and totalPages are stored as given; no code here checks them against the
         * size of itemList.
         */
        public int recordCount;
        public int totalPages;

        /**
         * Builds a new empty ArrayList on every call while itemList is null, so items added to
         * that returned list are not kept. Call setItemList first if additions must stick. Once a
         * list is set, the same reference is returned each time.
         */
        public List<ItemListEntity> getItemList() {
            return itemList==null?new ArrayList<>():itemList;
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

        public static class ItemListEntity implements Serializable{

            public int store_id;
            public int gc_pid;
            public int user_id;
            /**
             * type_id is the only Object field here and is returned as stored, including null, so
             * readers must check its type before use.
             */
            public Object type_id;
            public int gc_id;
            public long end_time;
            public int goods_type;
            /**
             * price_auction and price_fixed are ints here, whereas AuctionGoodsEntity holds the
             * matching prices as double, so copying a value from there to here needs a cast that
             * drops the fraction.
             */
            public int price_auction;
            public int goods_commonid;
            public String city;
            public String goods_imageurl;
            public int price_fixed;
            public int price_num;
            public String goods_name;
            public int is_list;
            public int is_personal;
            public int is_info;
            public String province;
            /**
             * Defaults to false. Unlike the detail entity, it has only the isCollection and
             * setCollection accessors below.
             */
            public boolean isCollection;

            public int getStore_id() {
                return store_id;
            }

            public int getGc_pid() {
                return gc_pid;
            }

            public int getUser_id() {
                return user_id;
            }

            public Object getType_id() {
                return type_id;
            }

            public int getGc_id() {
                return gc_id;
            }

            public long getEnd_time() {
                return end_time;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public int getPrice_auction() {
                return price_auction;
            }

            public int getGoods_commonid() {
                return goods_commonid;
            }

            /**
             * Null becomes an empty string only on read; for example, an unset city returns ""
             * while the field itself stays null. The same rule applies to goods_imageurl,
             * goods_name and province.
             */
            public String getCity() {
                return city==null?"":city;
            }

            public String getGoods_imageurl() {
                return goods_imageurl==null?"":goods_imageurl;
            }

            public int getPrice_fixed() {
                return price_fixed;
            }

            public int getPrice_num() {
                return price_num;
            }

            public String getGoods_name() {
                return goods_name==null?"":goods_name;
            }

            public int getIs_list() {
                return is_list;
            }

            public int getIs_personal() {
                return is_personal;
            }

            public int getIs_info() {
                return is_info;
            }

            public String getProvince() {
                return province==null?"":province;
            }

            public void setStore_id(int store_id) {
                this.store_id = store_id;
            }

            public void setGc_pid(int gc_pid) {
                this.gc_pid = gc_pid;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setType_id(Object type_id) {
                this.type_id = type_id;
            }

            public void setGc_id(int gc_id) {
                this.gc_id = gc_id;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public void setPrice_auction(int price_auction) {
                this.price_auction = price_auction;
            }

            public void setGoods_commonid(int goods_commonid) {
                this.goods_commonid = goods_commonid;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setGoods_imageurl(String goods_imageurl) {
                this.goods_imageurl = goods_imageurl;
            }

            public void setPrice_fixed(int price_fixed) {
                this.price_fixed = price_fixed;
            }

            public void setPrice_num(int price_num) {
                this.price_num = price_num;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setIs_list(int is_list) {
                this.is_list = is_list;
            }

            public void setIs_personal(int is_personal) {
                this.is_personal = is_personal;
            }

            public void setIs_info(int is_info) {
                this.is_info = is_info;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            /**
             * Reads the single isCollection field; a newly built item reports false until
             * setCollection(true) is called.
             */
            public boolean isCollection() {
                return isCollection;
            }

            public void setCollection(boolean collection) {
                isCollection = collection;
            }
        }
    }
}

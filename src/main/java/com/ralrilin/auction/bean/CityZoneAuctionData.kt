/*
 * Immutable holders for one page of auction search results: the outer class wraps a SearchList,
 * which carries that page's items plus the total record count and page count.
 */
package com.ralrilin.auction.bean

import java.util.ArrayList

data class CityZoneAuctionData(
        val searchList: SearchList
) {
    data class SearchList(
            val itemList: ArrayList<Item>,
            val recordCount: Int,
            val totalPages: Int
    ) {
        /**
         * One listed lot; price_auction is an Int but price_fixed is a String, so the two prices
         * need different handling when compared or shown.
         */
        data class Item(
                val end_time: Long,
                val gc_id: Int,
                val gc_pid: Int,
                val goods_commonid: Int,
                val goods_imageurl: String,
                val goods_name: String,
                val goods_type: Int,
                val isCollection: Boolean,
                val is_info: Int,
                val is_list: Int,
                val is_personal: Int,
                val price_auction: Int,
                val price_fixed: String,
                val price_num: Int,
                val store_id: String,//店铺ID
                val user_id: Int
        )

    }
}

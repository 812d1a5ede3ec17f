/*
 * Holds one shipment's tracking record, with every field defaulted (empty strings, zero state,
 * empty list) so an instance can be built without arguments; each LogisticDetail is one timed
 * tracking entry.
 */
package com.ralrilin.auction.bean

import java.util.ArrayList

data class LogisticsData(
    val code: String = "",
    val courier: String = "",
    val courierPhone: String = "",
    val list: ArrayList<LogisticDetail> = ArrayList(),
    val logo: String = "",
    val name: String = "",
    val no: String = "",
    val phone: String = "",
    val site: String = "",
    val state: Int = 0,
    val takeTime: String = "",
    val type: String = "",
    val updateTime: String = ""
) {
    data class LogisticDetail(
        val content: String = "",
        val time: String = ""
    )
}

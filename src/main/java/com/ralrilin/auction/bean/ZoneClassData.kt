/*
 * Holds a list of classes, each with id, name and sort.
 */
package com.ralrilin.auction.bean

data class ZoneClassData(
    val classList: ArrayList<Class> = arrayListOf()
) {
    data class Class(
        val id: Int = 0,
        val name: String = "",
        val sort: Int = 0
    )
}

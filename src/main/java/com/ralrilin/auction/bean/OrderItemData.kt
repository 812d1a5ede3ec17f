/*
 * Mutable pairing of an Int res value with a title.
 */
package com.ralrilin.auction.bean

data class OrderItemData(var res: Int, var title: String)

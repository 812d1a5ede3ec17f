/*
 * Supplies a new, empty string list on every call.
 */
package com.ralrilin.auction.activity

import java.util.ArrayList

object TempFileListFactory : Function0<ArrayList<String>> {
    override fun invoke(): ArrayList<String> {
        return ArrayList<String>()
    }
}

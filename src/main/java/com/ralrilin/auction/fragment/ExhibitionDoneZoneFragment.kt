/*
 * Fragment whose getErrorHandler builds an OnError that shows each failure's errorMsg through
 * showError.
 */
package com.ralrilin.auction.fragment

import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.http.OnError

class ExhibitionDoneZoneFragment : BaseFragment() {

    /**
     * 统一的错误/异常处理
     */
    fun getErrorHandler(): OnError = OnError {
        showError(it.errorMsg)
    }
}

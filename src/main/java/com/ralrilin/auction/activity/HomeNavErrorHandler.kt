package com.ralrilin.auction.activity

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

/**
 * Passes a failed request's error message to showError, the same handling the download error path
 * uses.
 */
class HomeNavErrorHandler(private val activity: MainActivity) : OnError {
    override fun onError(info: ErrorInfo) = with(activity) {
        showError(info.errorMsg)
    }
}

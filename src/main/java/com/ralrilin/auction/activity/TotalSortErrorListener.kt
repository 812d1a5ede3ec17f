package com.ralrilin.auction.activity

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

/**
 * Reports a failed request by passing its error message to the activity's static showToast, so it
 * appears as a toast.
 */
class TotalSortErrorListener(private val activity: UpLoadBoothActivity) : OnError {
    override fun onError(info: ErrorInfo) {
        UpLoadBoothActivity.showToast(activity, info.errorMsg)
    }

}

/*
 * Reports a failed listing submission by showing the error message on the activity held by the
 * given UploadResultConsumer.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo

class UploadErrorListener(private val consumer: UploadResultConsumer) : OnError {
    override fun onError(error: ErrorInfo) {
        consumer.activity.showMessage(error.errorMsg)
    }
}

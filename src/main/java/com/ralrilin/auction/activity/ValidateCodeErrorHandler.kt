/*
 * Shows the errorMsg of each ErrorInfo it receives as a toast, as an OnError callback.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.hjq.toast.ToastUtils

class ValidateCodeErrorHandler(
    private val activity: LoginActivity
) : OnError {

    override fun onError(error: ErrorInfo) {
        ToastUtils.show(error.errorMsg)
    }
}

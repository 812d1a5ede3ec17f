/*
 * Shows the message of each CommonData it receives as a toast, whether or not isRet is set.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.CommonData
import com.hjq.toast.ToastUtils
import io.reactivex.functions.Consumer

class ValidateCodeConsumer(
    private val activity: LoginActivity
) : Consumer<CommonData> {

    override fun accept(commonData: CommonData) {
        ToastUtils.show(commonData.message)
    }
}

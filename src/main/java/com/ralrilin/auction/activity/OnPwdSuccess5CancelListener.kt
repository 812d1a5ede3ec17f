package com.ralrilin.auction.activity

import android.view.View

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

class OnPwdSuccess5CancelListener(private val outer: OnPwdSuccess5Consumer) : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
        // Choosing to go back ends the upload flow by closing this activity.
        outer.outer.activity.finish()
        return false
    }
}

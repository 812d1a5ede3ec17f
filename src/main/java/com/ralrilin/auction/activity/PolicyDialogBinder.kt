/*
 * Fills in the policy dialog's view. It sets the agreement text, then wires the four ButtonViews.
 * Cancel and the two policy links share PolicyLinkClickListener with kinds 0, 1 and 2. Cancel gets
 * the dialog itself, and the links get this binder so the listener can reach its activity. Confirm
 * records the user's agreement in SPUtils and then dismisses the dialog.
 */
package com.ralrilin.auction.activity

import android.text.Html
import android.view.View
import android.widget.TextView
import com.ralrilin.auction.R
import com.ralrilin.auction.util.SPUtils
import com.ralrilin.auction.view.ButtonView
import com.kongzue.dialog.v3.CustomDialog

class PolicyDialogBinder(val activity: MainActivity) : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, v: View): Unit = with(v) {
        // Html.fromHtml parses the string as HTML before it is shown in tv_content.
        findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
            "请你务必审慎阅读、充分理解\"服务协议“和“隐私政策“各条款，"
                    + "包括但不限于：为了向你提供即时通讯、内容分享等服务，"
                    + "我们需要收集你的设备信息、操作日志等个人信息。你可以"
                    + "在“设置\"中查看、变更、删除个人信息并管理你的授权。"
                    + "你可阅读 《服务协议》和《隐私政策》了解详细信息。如你"
                    + "同意，请点击\"同意\"开始接受我们的服务。"
        )
        val cancelButton: ButtonView = findViewById(R.id.btn_cancel)
        val confirmButton: ButtonView = findViewById(R.id.btn_confirm)
        val platformProtocol: ButtonView = findViewById(R.id.tv_platform_protocol)
        val privateProtocol: ButtonView = findViewById(R.id.tv_private_protocol)

        cancelButton.setOnClickListener(PolicyLinkClickListener(0, dialog))
        confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Storing isFirst as false happens before the dismiss, so the agreement persists
                // once the dialog closes.
                SPUtils.getInstance(MainActivity.contextOf(activity))
                    .putBoolean("isFirst", false)
                dialog.doDismiss()
            }
        })
        // The binder, not the dialog, is passed here because kinds 1 and 2 cast target to
        // PolicyDialogBinder and use its activity.
        platformProtocol.setOnClickListener(PolicyLinkClickListener(1, this@PolicyDialogBinder))
        privateProtocol.setOnClickListener(PolicyLinkClickListener(2, this@PolicyDialogBinder))
    }
}

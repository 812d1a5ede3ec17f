/*
 * Routes the policy dialog's button clicks by kind. Kind 0 dismisses the CustomDialog target and
 * ends the process. Kinds 1 and 2 start WebActivity with a url extra built by Url.of, pointing at
 * the protocol or the privacyPolicy page.
 */
package com.ralrilin.auction.activity

import android.content.Intent
import android.view.View
import com.kongzue.dialog.v3.CustomDialog
import com.ralrilin.auction.http.Url
import kotlin.system.exitProcess

/**
 * The type of target must match kind: a CustomDialog for 0 and a PolicyDialogBinder for 1 or 2. A
 * mismatch throws ClassCastException, and any other kind does nothing.
 */
class PolicyLinkClickListener constructor(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> with(target as CustomDialog) {
                doDismiss()
                // Cancelling ends the whole process; exitProcess never returns.
                exitProcess(0)
            }
            1 -> with(target as PolicyDialogBinder) {
                activity.startActivity(
                    Intent(
                        MainActivity.contextOf(activity),
                        WebActivity::class.java
                    ).apply {
                        putExtra("url", Url.of("http://203.0.113.1:8080/protocol/home/protocol"))
                    }
                )
                return
            }
            2 -> with(target as PolicyDialogBinder) {
                activity.startActivity(
                    Intent(
                        MainActivity.contextOf(activity),
                        WebActivity::class.java
                    ).apply {
                        putExtra("url", Url.of("http://203.0.113.1:8080/protocol/home/privacyPolicy"))
                    }
                )
                return
            }
        }
    }
}

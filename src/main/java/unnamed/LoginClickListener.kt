/*
 * Handles clicks on the login screen through a LoginActivity that arrives typed as Any. Action 0
 * switches between the SMS-code panel and the account/password panel and sets loginMode to match.
 * Action 1 checks the trimmed phone number, starts the activity's countdown and posts a code
 * request. The reply goes to ValidateCodeConsumer or ValidateCodeErrorHandler. Actions 2 and 3
 * open ForgetActivity and RegisterActivity.
 */
package unnamed

import android.content.Intent
import android.view.View

import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.activity.ForgetActivity
import com.ralrilin.auction.activity.LoginActivity
import com.ralrilin.auction.activity.RegisterActivity
import com.ralrilin.auction.activity.ValidateCodeConsumer
import com.ralrilin.auction.activity.ValidateCodeErrorHandler
import com.ralrilin.auction.bean.CommonData
import com.hjq.toast.ToastUtils

import rxhttp.wrapper.param.RxHttp

// Click handler for the login screen; [action] picks the view it serves.
class LoginClickListener(val action: Int, val activity: Any) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                // Switches between SMS-code login and account/password login
                if ((activity as LoginActivity).currentTab % 2 == 0) {
                    activity.binding.llCode.visibility = View.VISIBLE
                    activity.binding.llAccount.visibility = View.GONE
                    activity.binding.tvCode.text = "用账号密码登录"
                    // loginMode 1 is paired with the code panel and 2 with the account panel, so
                    // the visible panel and the mode always change together.
                    activity.loginMode = 1
                } else {
                    activity.binding.llCode.visibility = View.GONE
                    activity.binding.llAccount.visibility = View.VISIBLE
                    activity.binding.tvCode.text = "用短信验证码登录"
                    activity.loginMode = 2
                }
                // currentTab only ever grows, and its parity picks the next panel. For example, 0
                // shows the code panel, 1 the account panel and 2 the code panel again.
                activity.currentTab++
            }

            1 -> {
                // trim drops surrounding spaces, so the same cleaned number is both checked and
                // sent.
                val phone = (activity as LoginActivity).binding.etPhone.text.toString().trim()
                if (gm.isMobileNumber(phone)) {
                    // The countdown starts before the request is made, so it runs even when the
                    // request later fails.
                    activity.countDownHelper.startCountDown()
                    // Posts the number as the form field "mobile". The outcome is handled by
                    // ValidateCodeConsumer or ValidateCodeErrorHandler.
                    gm.X1(
                        RxHttp.postForm("/app/home/sendMobileCode.action")
                            .add(
                                "mobile", phone
                            ).asClass(CommonData::class.java),
                        activity).subscribe(
                        ValidateCodeConsumer(activity),
                        ValidateCodeErrorHandler(activity)
                    )
                } else {
                    // When the number is rejected, no request is sent and no countdown starts.
                    ToastUtils.show("请输入正确的手机号")
                }
            }
            // Actions 2 and 3 build their Intent from the activity's activity field and need no
            // login.
            2 -> {
                (activity as LoginActivity).startActivity(
                    Intent(
                        activity.activity,
                        ForgetActivity::class.java
                    )
                )
            }
            3 -> {
                (activity as LoginActivity).startActivity(
                    Intent(
                        activity.activity,
                        RegisterActivity::class.java
                    )
                )
            }
        }
    }
}

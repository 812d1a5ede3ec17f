/*
 * Handles clicks on a RegisterActivity. Action 0 sends a mobile verification code, and actions 1
 * and 2 open WebActivity on the protocol and privacy policy pages. Any other action throws.
 */
package unnamed

import android.content.Intent
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.activity.RegisterActivity
import com.ralrilin.auction.activity.SendCodeConsumer
import com.ralrilin.auction.activity.SendCodeError
import com.ralrilin.auction.activity.WebActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.http.Url
import rxhttp.wrapper.param.RxHttp

class RegisterClickListener(private val action: Int, private val owner: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val activity = owner as RegisterActivity
        when (action) {
            0 -> {
                // Trimmed so surrounding spaces never reach gm.isMobileNumber or the request.
                val phone = RegisterActivity.getBinding(activity).etPhone.text.toString().trim()
                // Only numbers accepted by gm.isMobileNumber start the countdown and the request;
                // anything else only shows a toast.
                if (com.amap.api.mapcore.util.gm.isMobileNumber(phone)) {
                    // The countdown starts before the request is sent, so it runs whether or not
                    // the send succeeds.
                    activity.countDownButtonHelper.startCountDown()
                    val observable = RxHttp.postForm("/app/home/sendMobileCode.action")
                        .add("mobile", phone)
                        .asClass(CommonData::class.java)
                    // The result goes to SendCodeConsumer and any failure to SendCodeError, both
                    // built around the activity.
                    gm.X1(observable, activity)
                        .subscribe(SendCodeConsumer(activity), SendCodeError(activity))
                } else {
                    RegisterActivity.showToast(activity, "请输入正确的手机号")
                }
            }

            1 -> {
                val intent = Intent(RegisterActivity.getActivity(activity), WebActivity::class.java)
                // The page address is passed through Url.of and reaches WebActivity under the url
                // extra.
                intent.putExtra("url", Url.of("http://203.0.113.10:8080/protocol/home/protocol"))
                activity.startActivity(intent)
            }

            2 -> {
                val intent = Intent(RegisterActivity.getActivity(activity), WebActivity::class.java)
                // Same as action 1, but pointed at the privacy policy page.
                intent.putExtra("url", Url.of("http://203.0.113.10:8080/protocol/home/privacyPolicy"))
                activity.startActivity(intent)
            }

            else -> throw NullPointerException()
        }
    }
}

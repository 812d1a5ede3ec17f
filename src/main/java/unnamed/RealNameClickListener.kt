/*
 * Handles clicks on a RealNameActivity. Action 0 picks an image into fanFile, action 1 uploads
 * zhengFile as a form, and action 2 opens a pay dialog. The upload wires a progress callback plus
 * start, finally, success and error handlers, each built around the activity, and keeps the
 * resulting Disposable on the activity. Any other action throws.
 */
package unnamed

import com.ralrilin.auction.activity.RealNameActivity
import com.ralrilin.auction.activity.IdCardUploadProgress
import com.ralrilin.auction.activity.IdCardUploadStart
import com.ralrilin.auction.activity.IdCardUploadFinally
import com.ralrilin.auction.activity.IdCardUploadConsumer
import com.ralrilin.auction.activity.IdCardUploadError
import com.ralrilin.auction.bean.CommonData
import io.reactivex.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

class RealNameClickListener(private val action: Int, private val owner: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val activity = owner as RealNameActivity
        when (action) {
            0 -> {
                RealNameActivity.chooseImage(activity, activity.fanFile)
            }

            1 -> {
                val ivZhengContent = RealNameActivity.getBinding(activity).ivZhengContent
                // The visibility of ivZhengContent serves as the sign that a front image was
                // chosen. When it is not VISIBLE, a toast is shown and nothing is sent.
                if (ivZhengContent.visibility != android.view.View.VISIBLE) {
                    RealNameActivity.showToast(activity, "请选择身份证正面照片")
                    return
                }
                val file = activity.zhengFile
                val param = RxHttp.postForm("/app/uploadImg/validate/idCardImgUpload.action")
                // The single file goes under the form field name file.
                param.addFile("file", listOf(file))
                // 上传进度回调及其所在线程
                param.upload(AndroidSchedulers.mainThread(), IdCardUploadProgress(activity))
                // observeOn moves the success, error and finally callbacks to the main thread.
                // doOnSubscribe fires when the subscription starts, and doFinally fires after
                // either success or error.
                val disposable = param.asClass(CommonData::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(IdCardUploadStart(activity))
                    .doFinally(IdCardUploadFinally(activity))
                    .subscribe(IdCardUploadConsumer(activity), IdCardUploadError(activity))
                // The handle is kept on the activity, replacing any earlier one.
                activity.disposable = disposable
            }

            2 -> {
                //支付
                if (activity.amount.isNotBlank()){
                    activity.showPayDialog(
                        orderId = activity.payMessage,
                        actualMoney = activity.amount.toDouble(),
                        isPayPlatform = true,
                        payMethod = 2
                    )
                }else{
                    // A blank amount shows a toast instead of the dialog.
                    RealNameActivity.showToast(activity, "网络错误，请稍后重试")
                }
            }

            else -> throw NullPointerException()
        }
    }
}

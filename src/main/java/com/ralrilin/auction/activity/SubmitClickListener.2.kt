package com.ralrilin.auction.activity

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.util.SPUtils
import com.hjq.toast.ToastUtils
import com.kongzue.dialog.v3.MessageDialog
import util.JsonUtils

/**
 * Checks the fields in a fixed order. The first one that fails shows its toast and returns, so
 * only one message appears per tap.
 */
class SubmitClickListener(private val activity: UpLoadBoothActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        val sort = UpLoadBoothActivity.getSortLabel(activity)
        // The sort label's tag stays null until a category has been picked.
        if(sort.tag == null){
            UpLoadBoothActivity.showToast(activity, "请选择分类")
            return
        }else{
            activity.titleText = UpLoadBoothActivity.getTitleEditText(activity).text.toString().trim()
            if(TextUtils.isEmpty(activity.titleText)){
                // Each field's hint doubles as its error text.
                UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getTitleEditText(activity).hint.toString())
                return
            }
            activity.descText = UpLoadBoothActivity.getDescEditText(activity).text.toString().trim()
            if(TextUtils.isEmpty(activity.descText)){
                UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getDescEditText(activity).hint.toString())
                return
            }
            // Mail is required only when chosenIndex is 0. Otherwise extraText is not touched
            // here.
            if(activity.chosenIndex == 0 && TextUtils.isEmpty(activity.etMail.text.toString())){
                UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getMailEditText(activity).hint.toString())
                return
            }else if(activity.chosenIndex == 0){
                activity.extraText = UpLoadBoothActivity.getMailEditText(activity).text.toString().trim()
            }
            activity.startText = UpLoadBoothActivity.getStartEditText(activity).text.toString().trim()
            if(TextUtils.isEmpty(activity.startText)){
                UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getStartEditText(activity).hint.toString())
                return
            }
            activity.pricePerText = UpLoadBoothActivity.getPricePerEditText(activity).text.toString().trim()
            if(TextUtils.isEmpty(activity.pricePerText)){
                UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getPricePerEditText(activity).hint.toString())
                return
            }
            activity.fixPriceText = UpLoadBoothActivity.getFixPriceEditText(activity).text.toString().trim()
            if(TextUtils.isEmpty(activity.fixPriceText)){
                UpLoadBoothActivity.showToast(activity, UpLoadBoothActivity.getFixPriceEditText(activity).hint.toString())
                return
            }
            // Promotion "3" needs a bid. "0" counts as not entered, and the value must parse as an
            // Int no lower than promoteStartPrice.
            if (activity.selectedPromoteIds.contains("3")) {
                if (activity.promotePrice == "0") {
                    UpLoadBoothActivity.showToast(
                        activity,
                        "请输入推广到搜索发现的竞价"
                    )
                    return
                }
                if (activity.promotePrice.toInt() < activity.promoteStartPrice) {
                    ToastUtils.show("搜索发现的竞价小于起始价")
                    return
                }
            }
            // Promotion "4" is checked only while subPriceEnabled is true. It follows the same "0"
            // and start-price rules, against subStartPrice.
            if (activity.selectedPromoteIds.contains("4")) {
                if (activity.subPriceEnabled) {
                    if (activity.subPromotePrice == "0") {
                        UpLoadBoothActivity.showToast(
                            activity,
                            "请输入推广到热搜榜竞价"
                        )
                        return
                    }
                    if (activity.subPromotePrice.toInt() < activity.subStartPrice) {
                        ToastUtils.show("热搜榜竞价小于起始价")
                        return
                    }

                }
            }
            // At least one photo is required. Null and empty are treated the same.
            if(UpLoadBoothActivity.getPhotoLayout(activity).data == null || UpLoadBoothActivity.getPhotoLayout(activity).data.isEmpty()){
                UpLoadBoothActivity.showToast(activity, "请选择拍品图片")
                return
            }
            // Runs only when the user is real-name verified and the platform fee is paid.
            val nextTask = {
                UpLoadBoothActivity.checkUserDeposit(
                    activity,
                    1
                )
            }
            (JsonUtils.fromJson(SPUtils.getInstance(activity.getActivity()).getString("user"),
                UserData.UserEntity::class.java) as UserData.UserEntity?)!!.apply {
                // A stored "user" JSON entry is required; the !! throws if it is missing or fails
                // to parse. Real-name verification is checked before the platform fee.
                if (isReal == 0) {
                    //未完成实名认证
                    val dialog = MessageDialog.show(activity.getActivity() as AppCompatActivity, "提示", "您尚未进行实名认证。", "立即认证", "取消")
                    dialog.setOnOkButtonClickListener(RealNameVerifyListener(activity))
                    dialog.setOnCancelButtonClickListener(RealNameCancelListener())
                } else if (!SPUtils.getInstance(activity.getActivity()).getBoolean("isPayPlatform", false)) {
                    //未缴纳平台使用费
                    if(activity.platformAmount.isNullOrBlank()){
                        ToastUtils.show("网络错误，请稍后重试")
                    }else {
                        val dialog = MessageDialog.show(
                            activity.getActivity(),
                            "提示",
                            "您尚未交平台使用费。",
                            "立即缴纳",
                            "取消"
                        )
                        dialog.setOnOkButtonClickListener(PayPlatformConfirmListener(
                            activity
                        ))
                        dialog.setOnCancelButtonClickListener(PayPlatformCancelListener())
                    }
                } else nextTask()
            }
        }
    }

}

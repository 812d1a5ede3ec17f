/*
 * Validates the upload-auction form when the submit view is tapped, then moves on to account
 * checks. Fields are checked in a fixed order, and the first failure shows a toast and leaves the
 * with block, so later fields are not read. Each trimmed text is stored on an activity field as it
 * passes. After the form, the cached user decides the outcome. An unverified user gets a real-name
 * dialog, and a user without the platform-fee flag gets a payment dialog. Otherwise
 * checkUserDeposit runs with 1.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.activity.UpLoadAuctionActivity.Companion.showToast
import com.ralrilin.auction.activity.UpLoadAuctionActivity.Companion.checkUserDeposit
import android.text.TextUtils
import android.view.View
import com.ralrilin.auction.bean.UserData
import com.ralrilin.auction.util.SPUtils
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.kongzue.dialog.v3.MessageDialog

/**
 * 发布拍品
 */
class SubmitClickListener(private val activity: UpLoadAuctionActivity) : View.OnClickListener {
    /**
     * 当view被点击时触发
     * @param view 被点击的view
     */
    override fun onClick(view: View) {
        with(activity) {
            // A category counts as chosen only when tvSort carries a tag; the tag's value is not
            // checked here.
            if (tvSort.tag == null) {
                showToast(this, "请选择分类")
                return@with
            } else {
                startText = etTitle.text.toString().trim()
                if (TextUtils.isEmpty(startText)) {
                    // Each field's hint is reused as its error message, so changing a hint changes
                    // the toast text.
                    showToast(this, etTitle.hint.toString())
                    return@with
                } else {
                    mailText = etDes.text.toString().trim()
                    if (TextUtils.isEmpty(mailText)) {
                        showToast(this, etDes.hint.toString())
                        return@with
                    }
                    // Postage is required only when selectedIndex is 0. With 1, pendingText keeps
                    // whatever value it held before.
                    if (selectedIndex == 0) {
                        // Emptiness is tested on the untrimmed text, so input of only spaces
                        // passes and pendingText becomes an empty string.
                        if (TextUtils.isEmpty(etMail.text.toString())) {
                            showToast(this, etMail.hint.toString())
                            return@with
                        } else {
                            pendingText = etMail.text.toString().trim()
                        }
                    }
                    stepText = etStart.text.toString().trim()
                    if (TextUtils.isEmpty(stepText)) {
                        showToast(this, etStart.hint.toString())
                        return@with
                    } else {
                        fixPriceText = etPricePer.text.toString().trim()
                        if (TextUtils.isEmpty(fixPriceText)) {
                            showToast(this, etPricePer.hint.toString())
                            return@with
                        } else {
                            pricePerText = etFixPrice.text.toString().trim()
                            if (TextUtils.isEmpty(pricePerText)) {
                                showToast(this, etFixPrice.hint.toString())
                                return@with
                            } else {
                                // Promote ids are matched as strings. Id "3" needs a bid that is
                                // not "0" and is at least promoteStartPrice; for example, a start
                                // price of 10 rejects 8 and accepts 10.
                                if ("3" in selectedPromoteIds) {
                                    if (promotePriceText == "0") {
                                        showToast(this, "请输入推广到搜索发现的竞价")
                                        return@with
                                    } else {
                                        if (promotePriceText.toInt() < promoteStartPrice) {
                                            ToastUtils.show("搜索发现的竞价小于起始价")
                                            return@with
                                        }
                                    }
                                }
                                // Id "4" demands a bid only when subPromoteSelected is true, and
                                // then the same zero and start-price rules apply with
                                // subPromoteStartPrice.
                                if ("4" in selectedPromoteIds) {
                                    if (subPromoteSelected) {
                                        if (subPromotePriceText == "0") {
                                            showToast(this, "请输入推广到热搜榜竞价")
                                            return@with
                                        } else {
                                            if (subPromotePriceText.toInt() < subPromoteStartPrice) {
                                                ToastUtils.show("热搜榜竞价小于起始价")
                                                return@with
                                            }
                                        }
                                    }
                                }

                                // At least one picture is required; a null list and an empty list
                                // both stop here.
                                if (bgaPhotoLayout.data == null || bgaPhotoLayout.data.isEmpty()) {
                                    showToast(this, "请选择拍品图片")
                                    return@with
                                } else {
                                    // The user is parsed from the JSON stored under the "user"
                                    // key, and the next line asserts the result is non-null.
                                    val userEntity: UserData.UserEntity? = Gson().fromJson(
                                        SPUtils.getInstance(activity)
                                            .getString("user"), UserData.UserEntity::class.java
                                    )
                                    // isReal 0 shows the real-name prompt, whose buttons are
                                    // handled by CheckUserPermission1 and CheckUserPermission2.
                                    if (userEntity!!.isReal == 0) {
                                        val dialog = MessageDialog.show(activity, "提示", "您尚未进行实名认证。", "立即认证", "取消")
                                        dialog.setOnOkButtonClickListener(CheckUserPermission1(this))
                                        dialog.setOnCancelButtonClickListener(CheckUserPermission2())
                                    } else {
                                        // The flag defaults to false when never stored, so a
                                        // missing value leads to the fee dialog.
                                        val isPayPlatform =
                                            SPUtils.getInstance(activity).getBoolean(
                                                "isPayPlatform", false
                                            )
                                        if (!isPayPlatform) {
                                            // A blank searchKeyword stops submission with a
                                            // network-error toast before any fee dialog is shown.
                                            if (searchKeyword.isNullOrBlank()) {
                                                ToastUtils.show("网络错误，请稍后重试")
                                                return@with
                                            } else {
                                                val dialog =
                                                    MessageDialog.show(
                                                        activity,
                                                        "提示",
                                                        "您尚未交平台使用费。",
                                                        "立即缴纳",
                                                        "取消"
                                                    )
                                                dialog.setOnOkButtonClickListener(CheckUserPermission3(this))
                                                dialog.setOnCancelButtonClickListener(CheckUserPermission4())
                                            }
                                        } else {
                                            // Reached only when every form check passes, isReal is
                                            // not 0 and isPayPlatform is true.
                                            checkUserDeposit(this, 1)
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

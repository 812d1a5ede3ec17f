/*
 * Second step of listing an item: it receives the server's reply to the image upload and, on
 * success, submits the item itself. bean.message is parsed into the image URL list, the selected
 * promotion ids are joined into tgIds, and a form post to add.action is built from the activity's
 * fields. The post also carries the promotion price fields, the image URLs and the pay password.
 * The reply is observed on the main thread and goes to AuctionSubmitConsumer, while failures go to
 * AuctionSubmitError; both keep this object to reach the activity. An unsuccessful upload reply
 * ends the flow with a toast.
 */
package com.ralrilin.auction.activity

import io.reactivex.android.schedulers.AndroidSchedulers
import com.ralrilin.auction.bean.CommonData

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import kotlin.jvm.internal.Ref

import org.json.JSONArray

import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.RxHttp

/**
 * Runs after the image upload. bean.message holds a JSON array of image URLs, which are sent with
 * the form fields and the pay password held in passwordRef.
 */
class AuctionUploadConsumer(val activity: UpLoadAuctionActivity, val passwordRef: Ref.ObjectRef<*>) :
    Consumer<CommonData?> {
    /**
     * Called once per upload reply; isRet decides between submitting the form and showing the
     * message.
     */
    override fun accept(bean: CommonData?) {
        if (bean!!.isRet) {
            // Every array element must be a String, or the cast throws.
            val arr = JSONArray(bean.message)
            // An empty array gives an empty list, and then no image field is added.
            val len = arr.length()
            val list = java.util.ArrayList<String>()
            for (i in 0 until len) {
                // Elements are read by index, so the list keeps the server's order, which becomes
                // the order of the image fields.
                list.add(arr[i] as String)
            }
            // Ids are joined with a trailing comma each, and the last comma is then dropped. For
            // example, ids "3" and "4" give "3,4"; no promotion sends "".
            val tgCodeBuilder = StringBuilder()
            // The iteration order of selectedPromoteIds sets the order of ids in tgIds.
            for (code in activity.selectedPromoteIds) {
                tgCodeBuilder.append("$code,")
            }
            // The isNotEmpty guard avoids calling deleteCharAt(-1) when no id was appended.
            if (tgCodeBuilder.isNotEmpty()) tgCodeBuilder.deleteCharAt(tgCodeBuilder.length - 1)
            // Fields are added to this form one by one. The category id is the sort TextView's
            // tag, which must be an Int or the cast throws.
            val request = RxHttp.postForm("/app/auction/validate/add.action")
            (request.param as FormParam).add("acId", UpLoadAuctionActivity.getTvSort(activity).tag as Int)
            (request.param as FormParam).add("acName", UpLoadAuctionActivity.getTvSort(activity).text)
            (request.param as FormParam).add("goodsName", activity.startText)
            (request.param as FormParam).add("goodsBody", activity.mailText)
            (request.param as FormParam).add("isBt", activity.selectedCount)
            (request.param as FormParam).add("isIdentify", activity.sortIndex)
            (request.param as FormParam).add("priceStarting", activity.stepText)
            (request.param as FormParam).add("pricePer", activity.fixPriceText)
            (request.param as FormParam).add("priceFixed", activity.pricePerText)
            (request.param as FormParam).add("isPrice", activity.priceMode)
            (request.param as FormParam).add("isBy", activity.selectedIndex)
            (request.param as FormParam).add("goodsFreight", activity.pendingText)
            (request.param as FormParam).add("tgIds", tgCodeBuilder.toString())
            // Ids "3" and "4" each add their extra price field only when that id is selected.
            if (activity.selectedPromoteIds.contains("3")) {
                (request.param as FormParam).add("searcFound", activity.promotePriceText)
            }
            // This check is independent of the one for "3", so with both ids selected both price
            // fields are sent.
            if (activity.selectedPromoteIds.contains("4")) {
                (request.param as FormParam).add("searcTop", activity.subPromotePriceText)
            }
            // Images are sent as goodsImgUrl0 to goodsImgUrl(n-1) in list order. A list of 0 or
            // more than 9 adds no image fields.
            when (list.size) {
                // Each branch repeats the previous branch's fields and adds one more, so a list of
                // size k sends exactly its first k URLs.
                1 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                }
                2 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                    (request.param as FormParam).add("goodsImgUrl1", list[1])
                }
                3 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                    (request.param as FormParam).add("goodsImgUrl1", list[1])
                    (request.param as FormParam).add("goodsImgUrl2", list[2])
                }
                4 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                    (request.param as FormParam).add("goodsImgUrl1", list[1])
                    (request.param as FormParam).add("goodsImgUrl2", list[2])
                    (request.param as FormParam).add("goodsImgUrl3", list[3])
                }
                5 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                    (request.param as FormParam).add("goodsImgUrl1", list[1])
                    (request.param as FormParam).add("goodsImgUrl2", list[2])
                    (request.param as FormParam).add("goodsImgUrl3", list[3])
                    (request.param as FormParam).add("goodsImgUrl4", list[4])
                }
                6 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                    (request.param as FormParam).add("goodsImgUrl1", list[1])
                    (request.param as FormParam).add("goodsImgUrl2", list[2])
                    (request.param as FormParam).add("goodsImgUrl3", list[3])
                    (request.param as FormParam).add("goodsImgUrl4", list[4])
                    (request.param as FormParam).add("goodsImgUrl5", list[5])
                }
                7 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                    (request.param as FormParam).add("goodsImgUrl1", list[1])
                    (request.param as FormParam).add("goodsImgUrl2", list[2])
                    (request.param as FormParam).add("goodsImgUrl3", list[3])
                    (request.param as FormParam).add("goodsImgUrl4", list[4])
                    (request.param as FormParam).add("goodsImgUrl5", list[5])
                    (request.param as FormParam).add("goodsImgUrl6", list[6])
                }
                8 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                    (request.param as FormParam).add("goodsImgUrl1", list[1])
                    (request.param as FormParam).add("goodsImgUrl2", list[2])
                    (request.param as FormParam).add("goodsImgUrl3", list[3])
                    (request.param as FormParam).add("goodsImgUrl4", list[4])
                    (request.param as FormParam).add("goodsImgUrl5", list[5])
                    (request.param as FormParam).add("goodsImgUrl6", list[6])
                    (request.param as FormParam).add("goodsImgUrl7", list[7])
                }
                9 -> {
                    (request.param as FormParam).add("goodsImgUrl0", list[0])
                    (request.param as FormParam).add("goodsImgUrl1", list[1])
                    (request.param as FormParam).add("goodsImgUrl2", list[2])
                    (request.param as FormParam).add("goodsImgUrl3", list[3])
                    (request.param as FormParam).add("goodsImgUrl4", list[4])
                    (request.param as FormParam).add("goodsImgUrl5", list[5])
                    (request.param as FormParam).add("goodsImgUrl6", list[6])
                    (request.param as FormParam).add("goodsImgUrl7", list[7])
                    (request.param as FormParam).add("goodsImgUrl8", list[8])
                }
            }
            // A type other than 0 sends pendingState as the id.
            if (activity.type != 0) {
                (request.param as FormParam).add("id", activity.pendingState)
            }
            (request.param as FormParam).add("payPassword", passwordRef.element as String?)
            // The reply handler gets the same list so that a later reset can clear it.
            request.asClass(CommonData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuctionSubmitConsumer(this, list), AuctionSubmitError(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        } else {

            // When the first call fails, only its message is shown and nothing is submitted.
            UpLoadAuctionActivity.showToast(activity, bean.message)
        }
    }
}

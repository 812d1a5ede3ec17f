/*
 * Handles the result of an image upload and, on success, submits a listing built from
 * CityUpLoadAuctionActivity's fields. When commonData.isRet is true, message holds a JSON array of
 * image URLs, which are copied into a list. The form for the add endpoint is then filled from the
 * activity, and the response goes to an UploadResultConsumer. UploadErrorListener reports failures
 * through that same consumer's activity. When isRet is false, message is shown to the user
 * instead.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.CommonData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.json.JSONArray
import rxhttp.wrapper.param.RxHttp

class UploadConsumer(val activity: CityUpLoadAuctionActivity) :
    Consumer<CommonData> {
    override fun accept(commonData: CommonData) {
        if (commonData.isRet) {
            val imageUrl = commonData.message
            val imageList: MutableList<String> = ArrayList()
            // Each array element must be a JSON string, or the cast below throws. A message that
            // is not a JSON array makes this constructor throw JSONException.
            val array = JSONArray(imageUrl)
            for (i in 0 until array.length()) {
                imageList.add(array[i] as String)
            }
            // zoneTextView.tag must hold an Int, since the cast throws otherwise.
            val request =
                RxHttp.postForm("/app/auctionCity/validate/add.action")
                    .add("acId", activity.zoneTextView.tag as Int)
                    .add("goodsName", activity.titleText)
                    .add("goodsBody", activity.description)
                    .add("isBt", activity.returnFlag)
                    .add("isIdentify", activity.identifyFlag)
                    .add("isPrice", activity.priceMode)
                    .add("isBy", activity.mailMode)
                    .add("goodsFreight", activity.mailAddress)
            // saleType 0 sends the start price, step price and fixed price with goodsType 4. Any
            // other value sends only the fixed price with goodsType 5.
            if (activity.saleType == 0) {
                request.add("priceStarting", activity.startPrice)
                    .add("pricePer", activity.stepPrice)
                    .add("priceFixed", activity.price)
                    .add("goodsType", 4)
            } else {
                request.add("priceFixed", activity.price)
                    .add("goodsType", 5)
            }
            // Image fields are numbered from goodsImgUrl0; for example, 3 URLs add goodsImgUrl0
            // through goodsImgUrl2. An empty list or more than 9 URLs matches no branch, so no
            // image field is sent at all.
            when (imageList.size) {
                1 -> request.add("goodsImgUrl0", imageList[0])
                2 -> request.add("goodsImgUrl0", imageList[0])
                    .add("goodsImgUrl1", imageList[1])
                3 -> request.add("goodsImgUrl0", imageList[0])
                    .add("goodsImgUrl1", imageList[1])
                    .add("goodsImgUrl2", imageList[2])
                4 -> request.add("goodsImgUrl0", imageList[0])
                    .add("goodsImgUrl1", imageList[1])
                    .add("goodsImgUrl2", imageList[2])
                    .add("goodsImgUrl3", imageList[3])
                5 -> request.add("goodsImgUrl0", imageList[0])
                    .add("goodsImgUrl1", imageList[1])
                    .add("goodsImgUrl2", imageList[2])
                    .add("goodsImgUrl3", imageList[3])
                    .add("goodsImgUrl4", imageList[4])
                6 -> request.add("goodsImgUrl0", imageList[0])
                    .add("goodsImgUrl1", imageList[1])
                    .add("goodsImgUrl2", imageList[2])
                    .add("goodsImgUrl3", imageList[3])
                    .add("goodsImgUrl4", imageList[4])
                    .add("goodsImgUrl5", imageList[5])
                7 -> request.add("goodsImgUrl0", imageList[0])
                    .add("goodsImgUrl1", imageList[1])
                    .add("goodsImgUrl2", imageList[2])
                    .add("goodsImgUrl3", imageList[3])
                    .add("goodsImgUrl4", imageList[4])
                    .add("goodsImgUrl5", imageList[5])
                    .add("goodsImgUrl6", imageList[6])
                8 -> request.add("goodsImgUrl0", imageList[0])
                    .add("goodsImgUrl1", imageList[1])
                    .add("goodsImgUrl2", imageList[2])
                    .add("goodsImgUrl3", imageList[3])
                    .add("goodsImgUrl4", imageList[4])
                    .add("goodsImgUrl5", imageList[5])
                    .add("goodsImgUrl6", imageList[6])
                    .add("goodsImgUrl7", imageList[7])
                9 -> request.add("goodsImgUrl0", imageList[0])
                    .add("goodsImgUrl1", imageList[1])
                    .add("goodsImgUrl2", imageList[2])
                    .add("goodsImgUrl3", imageList[3])
                    .add("goodsImgUrl4", imageList[4])
                    .add("goodsImgUrl5", imageList[5])
                    .add("goodsImgUrl6", imageList[6])
                    .add("goodsImgUrl7", imageList[7])
                    .add("goodsImgUrl8", imageList[8])
            }
            // Any nonzero auctionType adds an id field taken from bargainMode.
            if (activity.auctionType != 0) {
                request.add("id", activity.bargainMode)
            }
            // The result consumer gets its own copy of the URL list, separate from imageList.
            val done = UploadResultConsumer(activity, ArrayList(imageList))
            // Results are delivered on the main thread, so both callbacks run where the activity's
            // views can be updated.
            request.asResponse(CommonData::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    done,
                    UploadErrorListener(done)
                )
        } else {
            activity.showMessage(commonData.message)
        }
    }
}

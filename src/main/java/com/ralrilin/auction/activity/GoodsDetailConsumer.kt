/*
 * Copies a fetched auction item into the activity's upload form. Each image URL starts its own
 * download into tempPath. Every download gets an ImageDownloadConsumer that shares one slots array
 * the size of the list, so the last download to finish can put the paths in list order. Failed
 * downloads go to ImageDownloadErrorHandler. The form fields are filled at once, without waiting
 * for the downloads.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.util.TimeUtils
import io.reactivex.functions.Consumer
import java.io.File
import rxhttp.wrapper.param.RxHttp

/**
 * Fills the upload form with an existing auction item and downloads its images into the temp folder.
 */
class GoodsDetailConsumer(private val activity: CityUpLoadAuctionActivity) : Consumer<AuctionDetailData>{
    override fun accept(t: AuctionDetailData?) {
        // A null detail throws NullPointerException through !!.
        val auctionGoods = t!!.auctionGoods
        activity.bargainMode = auctionGoods.id
        val size: Int = t.auctionGoods.imgList.size
        // There is one slot per image. With an empty imgList no download starts and no completion
        // runs.
        val slots = arrayOfNulls<String>(size)
        for ((index, imgUrl) in t.auctionGoods.imgList.withIndex()) {
            // Each image is saved under tempPath, named from the current time in milliseconds and its
            // position in the list.
            RxHttp.get(imgUrl).asDownload(
                activity.tempPath +
                    File.separator +
                    System.currentTimeMillis() + "_" + index + ".jpg"
                    ).subscribe(
                    ImageDownloadConsumer(activity, size, slots, index), ImageDownloadErrorHandler(activity)
            )
        }
        // This text is replaced further down by province-city. Only the acId tag stays.
        activity.locationTextView.text = auctionGoods.acPname
        activity.locationTextView.tag = auctionGoods.acId
        activity.titleEditText.setText(auctionGoods.goodsName)
        activity.returnCheckBox.isChecked = auctionGoods.isBt == 1
        activity.identifyCheckBox.isChecked = auctionGoods.isIdentify == 1
        activity.startEditText.setText(auctionGoods.priceStarting.toString())
        // toInt() drops any fraction, so a step price of 5.9 shows as 5.
        activity.stepPriceEditText.setText(auctionGoods.pricePer.toInt().toString())
        activity.descriptionEditText.setText(auctionGoods.goodsBody)
        activity.locationTextView.text = auctionGoods.province + "-" + auctionGoods.city
        activity.selectedCity = auctionGoods.city
        activity.zoneTextView.tag = auctionGoods.acId
        activity.zoneTextView.text = auctionGoods.acName
        activity.fixPriceEditText.setText(auctionGoods.priceFixed.toString())
        // The time field shows the current time, not a time taken from the item.
        activity.timeTextView.text = TimeUtils.formatTime(System.currentTimeMillis())
        // Any isPrice other than 1 checks the non-negotiable button.
        if (auctionGoods.isPrice == 1) {
            activity.canBargainButton.isChecked = true
        } else {
            activity.cannotBargainButton.isChecked = true
        }
        // Freight is filled in only when isBy is not 1. Otherwise the mail field keeps its current
        // text.
        if (auctionGoods.isBy == 1) {
            activity.mailButton.isChecked = true
        } else {
            activity.notMailButton.isChecked = true
            activity.mailEditText.setText(auctionGoods.goodsFreight.toString())
        }
    }
}

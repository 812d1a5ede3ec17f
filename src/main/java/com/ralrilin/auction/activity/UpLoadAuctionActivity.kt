package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.bean.AuctionDetailData
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.TimeUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.yanzhenjie.permission.Action
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.DownloadParser
import java.io.File

class StoragePermissionAction<T : Any>(
    private val type: Int,
    private val target: Any,
) : Action<Any> {
    override fun a(data: Any) {
        // Type 0 opens the photo picker and type 1 shows a toast asking for storage permission.
        // Any other type throws.
        when (type) {
            0 -> {
                // 跳转选择照片界面
                val list = data as List<*>
                val file = File(Environment.getExternalStorageDirectory(), "ccys")
                val activity = target as UpLoadAuctionActivity

                val intent = Intent(activity, BGAPhotoPickerActivity::class.java).apply {
                    putExtra("EXTRA_CAMERA_FILE_DIR", file)
                    // Only the free slots can be picked, e.g. maxItemCount 9 with itemCount 3
                    // allows 6 more photos.
                    putExtra(
                        "EXTRA_MAX_CHOOSE_COUNT",
                        target.bgaPhotoLayout.maxItemCount - target.bgaPhotoLayout.itemCount
                    )
                    // The picker opens with no photos already selected.
                    putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", null)
                    putExtra("EXTRA_PAUSE_ON_SCROLL", false)
                }
                activity.startActivityForResult(intent, activity.requestChoosePhoto)
            }
            1 -> {
                val list = data as List<*>
                (target as UpLoadAuctionActivity).showToast("请您先开启存储权限")
            }
            else -> throw NullPointerException()
        }
    }
}

class CheckUserDeposit1(private val activity: UpLoadAuctionActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val disposable = t as Disposable
        WaitDialog.show(activity.mActivity, "请稍后...")
    }
}

object CheckUserDeposit2 : io.reactivex.functions.Action {
    override fun run() {
        TipDialog.dismiss(100)
    }
}

class CheckUserDeposit3(private val activity: UpLoadAuctionActivity, private val mode: Int) :
    Consumer<Any> {
    override fun accept(t: Any) {
        val common = t as CommonData
        // On success, mode 1 raises totalPromoteAmount by 1 and other modes do nothing. On
        // failure, a dialog offers to open DepositActivity.
        if (common.isRet()) {
            if (mode == 1) {
                val newValue = activity.totalPromoteAmount + 1
                activity.updatePromoteAmount(newValue, true)
            }
        } else {
            val context = activity.mActivity as AppCompatActivity
            val dialog =
                MessageDialog.show(context, "提示", "您尚未缴纳拍场保证金。", "立即缴纳", "取消")
            dialog.setOnOkButtonClickListener(Confirm(this))
            dialog.setOnCancelButtonClickListener(Cancel())
        }
    }

    class Confirm(private val outer: CheckUserDeposit3) : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog, view: View): Boolean {
            val intent = Intent(outer.activity.mActivity, DepositActivity::class.java)
            outer.activity.startActivity(intent)
            return false
        }
    }

    class Cancel : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog, view: View): Boolean = false
    }
}

class CheckUserDeposit4(private val activity: UpLoadAuctionActivity) : OnError {
    override fun onError(errorInfo: ErrorInfo) {
        activity.showToast(errorInfo.errorMsg)
    }
}

class CheckUserPermission1(private val activity: UpLoadAuctionActivity) :
    OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, view: View): Boolean {
        val intent = Intent(activity.mActivity, RealNameActivity::class.java)
        activity.startActivity(intent)
        return false
    }
}

class CheckUserPermission2 : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, view: View): Boolean = false
}

class CheckUserPermission3(private val activity: UpLoadAuctionActivity) :
    OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, view: View): Boolean {
        val http = RxHttp.postForm("/app/personal/validate/addPlatformOrder.action")
        val common = http.asClass(CommonData::class.java)
        val observable = gm.X1(common, activity.mActivity!!)
        val onSuccess = object : Consumer<Any> {
            override fun accept(t: Any) {
                val common = t as CommonData
                if (common.isRet()) {
                    activity.showPayDialogWithDefaults(
                        common.message,
                        activity.searchKeyword.toDouble(),
                        false,
                        payType = 3
                    )
                } else {
                    activity.showToast(common.message)
                }
            }
        }

        val onError = object : OnError {
            override fun onError(errorInfo: ErrorInfo) {
                activity.showToast(errorInfo.errorMsg)
            }
        }
        observable.a(onSuccess, onError)
        return false
    }
}

class CheckUserPermission4 : OnDialogButtonClickListener {
    override fun onClick(dialog: BaseDialog, view: View): Boolean = false
}

class GoodsDetail1(private val activity: UpLoadAuctionActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val data = t as AuctionDetailData
        // The goods id is kept in pendingState.
        activity.pendingState = data.auctionGoods.id

        // 处理商品图片
        val totalImages = data.auctionGoods.imgList.size
        data.auctionGoods.imgList.forEach { url ->
            val downloadTask = RxHttp.get(url)
            // Each image is saved under tempPath with the current time in milliseconds as its file
            // name.
            val filePath = activity.tempPath.value + File.separator + System.currentTimeMillis()

            val observable: Observable<String> = downloadTask.asParser(DownloadParser(filePath))

            val onNext = ImageLoaded(this, totalImages)

            val onError = ImageFailed(this, totalImages)

            val emptyAction = Functions.c
            val emptyConsumer = Functions.d

            observable.h(onNext, onError, emptyAction, emptyConsumer)
        }

        //回显商品信息
        activity.tvSort.text = data.auctionGoods.acPname
        activity.tvSort.tag = data.auctionGoods.acId
        activity.etTitle.setText(data.auctionGoods.goodsName)
        // Flags count as set only when equal to 1. Any other value leaves the box unchecked.
        activity.ckReturn.isChecked = data.auctionGoods.isBt == 1
        activity.ckIdentify.isChecked = data.auctionGoods.isIdentify == 1
        activity.etStart.setText(data.auctionGoods.priceStarting.toString())
        activity.etPricePer.setText(data.auctionGoods.pricePer.toString())
        // The time field shows the current time, not a value taken from the goods data.
        activity.tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())
        activity.etFixPrice.setText(data.auctionGoods.priceFixed.toString())
        if (data.auctionGoods.isPrice == 1) {
            activity.rbtnCanBargain.isChecked = true
        } else {
            activity.rbtnCannotBargain.isChecked = true
        }
        // The freight amount is filled in only when mail is not free (isBy other than 1).
        if (data.auctionGoods.isBy == 1) {
            activity.rbtnMail.isChecked = true
        } else {
            activity.rbtnNotMail.isChecked = true
            activity.etMail.setText(data.auctionGoods.goodsFreight.toString())
        }
    }


    class ImageLoaded(private val outer: GoodsDetail1, private val expectedCount: Int) :
        Consumer<Any> {
        override fun accept(t: Any) {
            val path = t as String
            outer.activity.tempFileList.add(path)

            // The layout is filled only once tempFileList holds as many paths as there are images.
            // A failed download adds nothing, so that count is never reached and setData is not
            // called. An empty imgList never calls it either.
            if (outer.activity.tempFileList.size == expectedCount) {
                // setData touches views, so it is posted to the UI thread instead of running in
                // the download callback.
                outer.activity.runOnUiThread(Main(this))
            }
        }

        class Main(private val outer: ImageLoaded) : Runnable {
            override fun run() {
                outer.outer.activity.bgaPhotoLayout.setData(outer.outer.activity.tempFileList)
            }
        }

    }

    class ImageFailed(private val outer: GoodsDetail1, private val expectedCount: Int) :
        OnError {
        /**
         * A failed image only shows a toast and adds no path to tempFileList.
         */
        override fun onError(errorInfo: ErrorInfo) {
            outer.activity.showToast(errorInfo.errorMsg)
        }
    }

}

class GoodsDetail2(private val activity: UpLoadAuctionActivity) : OnError {
    override fun onError(errorInfo: ErrorInfo) {
        activity.showToast(errorInfo.errorMsg)
    }
}

class PlatformAmount1(private val activity: UpLoadAuctionActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val common = t as CommonData
        if (common.isRet()) {
            activity.searchKeyword = common.message
        }
    }
}

package com.ralrilin.auction.activity

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import com.amap.api.mapcore.util.gm
import com.ralrilin.auction.base.BaseActivity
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
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.io.File
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.DownloadParser

/**
 * 发布摊位
 */
class UpLoadBoothActivity : BaseActivity() {

    /**
     * 存储权限结果：0 为已授权，打开图片选择；1 为被拒绝，提示开启权限
     */
    internal class StoragePermissionAction<T>(private val mode: Int, private val activity: UpLoadBoothActivity) : Action<T> {
        override fun a(data: T) {

            when (mode) {
                0 -> {
                    // Camera shots taken from the picker are stored in a "ccys" folder on external
                    // storage.
                    val fileDir = File(Environment.getExternalStorageDirectory(), "ccys")
                    val intent = Intent(activity, BGAPhotoPickerActivity::class.java)
                    intent.putExtra("EXTRA_CAMERA_FILE_DIR", fileDir)
                    // Picker limit is the free slots left in the grid, e.g. maxItemCount 9 with 3
                    // photos already added allows 6 more.
                    intent.putExtra("EXTRA_MAX_CHOOSE_COUNT", activity.photoLayout.maxItemCount - activity.photoLayout.itemCount)
                    // No preselected photos are passed, so the picker opens with nothing checked.
                    intent.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", null)
                    intent.putExtra("EXTRA_PAUSE_ON_SCROLL", false)

                    activity.startActivityForResult(intent, activity.requestChoosePhoto)
                }
                // Mode 1 is the denied case; only a hint is shown and the picker is not opened.
                1 -> activity.showToast("请您先开启存储权限")
            }

        }
    }

    /**
     * 检查保证金时显示等待框
     */
    internal class CheckDepositLoadingConsumer(private val activity: UpLoadBoothActivity) : Consumer<Disposable> {
        @Throws(Exception::class)
        override fun accept(disposable: Disposable) {
            WaitDialog.show(activity.contextActivity, "请稍后...")
        }
    }

    /**
     * 检查保证金结束后关闭等待框
     */
    internal object CheckDepositTipAction : io.reactivex.functions.Action {
        @Throws(Exception::class)
        override fun run() {
            TipDialog.dismiss(100)
        }
    }

    /**
     * 已缴纳保证金时进入下一步，否则提示缴纳
     */
    internal class CheckDepositResultConsumer(val activity: UpLoadBoothActivity, private val mode: Int) : Consumer<CommonData> {

        @Throws(Exception::class)
        override fun accept(data: CommonData) {

            if (data.isRet) {
                // Only mode 1 advances to the next step; in other modes a paid deposit leads
                // nowhere.
                if (mode == 1) {
                    // Goes to the step just after the promotion steps, i.e. promoteTotal + 1.
                    activity.goToStep(activity.promoteTotal + 1, true)
                }
            } else {
                MessageDialog.show(activity.contextActivity as AppCompatActivity,
                        "提示", "您尚未缴纳拍场保证金。"
                        , "立即缴纳", "取消")
                        .setOnOkButtonClickListener(DepositPayClickListener(this))
                        .setOnCancelButtonClickListener(DepositCancelClickListener())
            }
        }

    }

    internal class DepositPayClickListener(private val outer: UpLoadBoothActivity.CheckDepositResultConsumer) : com.kongzue.dialog.interfaces.OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
            outer.activity.startActivity(Intent(outer.activity.contextActivity, DepositActivity::class.java))
            return false
        }
    }

    internal class DepositCancelClickListener : com.kongzue.dialog.interfaces.OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
            return false
        }
    }

    internal class DepositErrorHandler(private val activity: UpLoadBoothActivity) : OnError {
        override fun onError(error: ErrorInfo) {
            activity.showToast(error.errorMsg)
        }
    }

    internal class CheckPermissionRealNameListener(private val activity: UpLoadBoothActivity) : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            activity.startActivity(Intent(activity.contextActivity, RealNameActivity::class.java))
            return false
        }
    }

    internal class CheckPermissionNoopListener : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            return false
        }
    }

    /**
     * 创建平台服务费订单并弹出支付框
     */
    internal class CheckPermissionOrderListener(private val activity: UpLoadBoothActivity) : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            (gm.X1(
                    RxHttp.postForm("/app/personal/validate/addPlatformOrder.action")
                            .asClass(CommonData::class.java), activity.contextActivity!!))
                    .a(
                            Consumer<CommonData> { data ->
                                if (data.isRet) {
                                    activity.showPayDialog(
                                            data.message, activity.reservedS0.toDouble()
                                            , false, false, 3, 0)

                                } else {
                                    activity.showToast(data.message)
                                }
                            }, OnError { error -> activity.showToast(error.errorMsg) })

            return false
        }
    }

    internal class CheckPermissionCancelListener : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            return false
        }
    }

    /**
     * 将拍卖商品详情填入表单，并下载商品图片
     */
    internal class GoodsDetailConsumer(val activity: UpLoadBoothActivity) : Consumer<AuctionDetailData> {
        @Throws(Exception::class)
        override fun accept(d: AuctionDetailData) {
            activity.pendingStep = d.auctionGoods.id

            val count: Int = d.auctionGoods.imgList.size

            for (url : String in d.auctionGoods.imgList) {

                // Each image is saved under the temp directory with the current time in
                // milliseconds as its file name.
                RxHttp.get(url)
                        .asParser(DownloadParser(activity.tempPath.value + File.separator + System.currentTimeMillis()))
                        .h(GoodsImageConsumer(this, count), GoodsImageError(this, count), Functions.c, Functions.d)
            }

            activity.sortLabel.text = d.auctionGoods.acPname
            activity.sortLabel.tag = d.auctionGoods.acId
            activity.titleEditText.setText(d.auctionGoods.goodsName)
            // Flags from the goods data use 1 for true; any other value unchecks the box.
            activity.ckReturn.isChecked = d.auctionGoods.isBt == 1
            activity.ckIdentify.isChecked = d.auctionGoods.isIdentify == 1
            activity.startEditText.setText(d.auctionGoods.priceStarting.toString())
            activity.pricePerEditText.setText(d.auctionGoods.pricePer.toString())
            // The time field is set to now rather than taken from the goods data.
            activity.tvTime.text = TimeUtils.formatTime(System.currentTimeMillis())
            activity.fixPriceEditText.setText(d.auctionGoods.priceFixed.toString())

            // Any isPrice value other than 1 is treated as not open to bargaining.
            if (d.auctionGoods.isPrice == 1) {
                activity.rbtnCanBargain.isChecked = true
            } else {
                activity.rbtnCannotBargain.isChecked = true
            }

            if (d.auctionGoods.isBy == 1) {
                activity.rbtnMail.isChecked = true
            } else {
                activity.rbtnNotMail.isChecked = true
                // Freight is filled in only when the goods are not shipped free; otherwise the
                // field is left as it was.
                activity.mailEditText.setText(d.auctionGoods.goodsFreight.toString())
            }
        }
    }

    internal class GoodsDetailErrorHandler(private val activity: UpLoadBoothActivity) : OnError {
        override fun onError(error: ErrorInfo) {
            activity.showToast(error.errorMsg)
        }
    }

    /**
     * 所有图片下载完成后刷新图片列表
     */
    internal class GoodsImageConsumer(val outer: GoodsDetailConsumer, private val count: Int) : Consumer<String> {
        override fun accept(path: String) {
            outer.activity.tempFileList.add(path)

            // The grid is refreshed only when every download has succeeded; one failed image
            // leaves the count short, so the grid is not filled and only the error toast shows.
            if (outer.activity.tempFileList.size == count) {
                // Download results may arrive off the main thread, so the photo grid is updated on
                // the UI thread.
                outer.activity.runOnUiThread(GoodsImageRunnable(this))
            }
        }

    }

    internal class GoodsImageError(private val outer: GoodsDetailConsumer, private val size: Int) : OnError {
        override fun onError(error: ErrorInfo) {
            outer.activity.showToast(error.errorMsg)
        }
    }

    internal class GoodsImageRunnable(private val outer: GoodsImageConsumer) : Runnable {
        override fun run() {
            outer.outer.activity.photoLayout.setData(outer.outer.activity.tempFileList)
        }
    }

    /**
     * 保存平台服务收取金额
     */
    internal class PlatformAmountConsumer(private val activity: UpLoadBoothActivity) : Consumer<CommonData> {
        @Throws(Exception::class)
        override fun accept(d: CommonData) {
            if (d.isRet) {
                // The amount is kept only on success; a failed response leaves the previous value
                // in place.
                activity.reservedS0 = d.message
            }
        }
    }
}

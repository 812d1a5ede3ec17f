/*
 * Lets the user pick the two ID card photos, previews them and shows the verification fee fetched
 * when the screen opens. It also holds the upload's callbacks. A pick goes through chooseImage,
 * the storage permission and the photo picker, then reaches onActivityResult, which copies the
 * photo into the file that choosing names. The upload callbacks run as start, progress, then
 * result or error, then finally, and a good result fills payMessage.
 */
package com.ralrilin.auction.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import com.amap.api.mapcore.util.gm
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.toast.ToastUtils
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.databinding.ActivityRealNameBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.ralrilin.auction.util.DoubleUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import unnamed.RealNameClickListener
import java.io.File

/**
 * 实名认证: the ID card photos (front zhengFile, back fanFile), the upload of the front (RealNameClickListener(1)),
 * which the server answers with the order of the verification fee (payMessage), and that fee's payment.
 */
class RealNameActivity : BaseActivity() {

    lateinit var binding: ActivityRealNameBinding
    lateinit var zhengFile: File
    lateinit var fanFile: File
    /**
     * The fee as the server's message text. It is formatted for display only after a successful
     * fetch and stays empty otherwise.
     */
    var amount = ""
    /**
     * Empty until IdCardUploadConsumer gets a successful upload answer.
     */
    var payMessage = ""
    var disposable: Disposable? = null
    /**
     * The file the next picked photo is copied into. chooseImage sets it before the picker opens,
     * and nothing clears it afterwards.
     */
    private var choosing: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRealNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        // Both photo files have fixed names in cacheDir, so each new pick overwrites the last one
        // at the same path.
        zhengFile = File(cacheDir, "idcard_zheng.jpg")
        fanFile = File(cacheDir, "idcard_fan.jpg")
        binding.tvZheng.setOnClickListener { chooseImage(this, zhengFile) }
        binding.tvFan.setOnClickListener(RealNameClickListener(0, this))
        binding.btnUpload.setOnClickListener(RealNameClickListener(1, this))
        binding.btnPay.setOnClickListener(RealNameClickListener(2, this))
        val observable = RxHttp.postForm("/app/personal/validate/getRealNameAmount.action").asClass(CommonData::class.java)
        gm.X1(observable, this).subscribe(Consumer<CommonData> {
            if (it.isRet) {
                amount = it.message
                // The message must parse as a number here; for example, "99" is shown through
                // DoubleUtil.currencyFormat(99.0).
                binding.tvAmount.text = "认证费用：" + DoubleUtil.currencyFormat(amount.toDouble())
            }
        }, OnError { ToastUtils.show(it.errorMsg) })
    }

    /** The picked photo is copied into the file being chosen and shown in its preview. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a pending choice there is no file to fill, so the result is ignored.
        val target = choosing ?: return
        // Only answers to request code 2 with RESULT_OK and data are used, so a cancelled pick
        // leaves the old file and preview untouched.
        if (requestCode != REQUEST_CHOOSE || resultCode != RESULT_OK || data == null) return
        val photo = BGAPhotoPickerActivity.getSelectedPhotos(data).firstOrNull() ?: return
        // Overwrite is true, so a second pick for the same side replaces the earlier copy.
        File(photo).copyTo(target, true)
        val preview = if (target == zhengFile) binding.ivZhengContent else binding.ivFanContent
        // Memory and disk caching are off because the path stays the same after a repick, and a
        // cache keyed on that path could show the older photo.
        Glide.with(this).load(target).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(preview)
        preview.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    companion object {
        private const val REQUEST_CHOOSE = 2

        @JvmStatic
        fun getBinding(activity: RealNameActivity) = activity.binding

        @JvmStatic
        fun showToast(activity: RealNameActivity, message: String) = ToastUtils.show(message)

        /** Asks for storage, then lets the user pick one photo for [file]. */
        @JvmStatic
        fun chooseImage(activity: RealNameActivity, file: File) {
            activity.choosing = file
            // choosing is set first, so a denied permission still leaves it pointing at this file.
            AndPermission.with(activity).runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(Action<List<String>> {
                    // At most one photo can be picked, which matches onActivityResult reading only
                    // the first selection.
                    val intent = BGAPhotoPickerActivity.IntentBuilder(activity).maxChooseCount(1).build()
                    activity.startActivityForResult(intent, REQUEST_CHOOSE)
                })
                .onDenied(Action<List<String>> { ToastUtils.show("请您先开启存储权限") })
                .start()
        }
    }
}

/** Upload progress. */
class IdCardUploadProgress(private val activity: RealNameActivity) : Consumer<Progress> {
    override fun accept(progress: Progress) {
        // Overwrites the button's label with the percent; for example, 45 gives "上传中 45%".
        // IdCardUploadFinally puts the label back.
        activity.binding.btnUpload.text = "上传中 " + progress.progress + "%"
    }
}

/** The upload starts: a wait dialog. */
class IdCardUploadStart(private val activity: RealNameActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        WaitDialog.show(activity, "上传中...")
    }
}

/** The upload ended either way. */
class IdCardUploadFinally(private val activity: RealNameActivity) : io.reactivex.functions.Action {
    override fun run() {
        // Runs after both success and error, so the dialog closes and the label is restored
        // whichever way the upload ends.
        TipDialog.dismiss()
        activity.binding.btnUpload.text = "提交认证"
    }
}

/** The server took the photo: its message is the fee's order (paying it verifies), and the stored user is refreshed. */
class IdCardUploadConsumer(private val activity: RealNameActivity) : Consumer<CommonData> {
    override fun accept(commonData: CommonData) {
        if (commonData.isRet) {
            activity.payMessage = commonData.message
            activity.loadUserInfo()
            ToastUtils.show("上传成功，请支付认证费用")
        } else {
            // A failed answer leaves any earlier payMessage in place.
            ToastUtils.show(commonData.message)
        }
    }
}

/** The upload failed. */
class IdCardUploadError(private val activity: RealNameActivity) : OnError {
    override fun onError(error: ErrorInfo) {
        ToastUtils.show(error.errorMsg)
    }
}

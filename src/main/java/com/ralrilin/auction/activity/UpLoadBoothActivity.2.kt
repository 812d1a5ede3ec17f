package com.ralrilin.auction.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.modificator.waterwave_progress.WaterWaveProgress
import com.ralrilin.auction.R
import com.ralrilin.auction.bean.CommonData
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.view.MultiImageLayout
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.dalnoria.smoothcompoundbutton.SmoothCompoundButton
import com.dalnoria.smoothcompoundbutton.SmoothRadioGroup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import rxhttp.wrapper.param.RxHttp

/**
 * Collects the goods form and turns the uploaded image links into one submit request. A type other
 * than 0 edits existing goods instead of adding new ones.
 */
class UpLoadBoothActivity : AppCompatActivity() {

    // 0 = new goods, otherwise editing the goods identified by pendingStep
    var type: Int = 0
    var pendingStep: Int = 0

    var isBt: Int = 0
    var isIdentify: Int = 0
    var priceMode: Int = 0
    /**
     * Stays -1 until a delivery option is chosen. It is sent as isBy, with 1 for mail and 0 for
     * not mail.
     */
    var chosenIndex: Int = -1

    var goodsName: String = ""
    var goodsBody: String = ""
    var priceStarting: String = ""
    var pricePer: String = ""
    var priceFixed: String = ""
    var extraText: String = ""
    var promotePrice: String = ""
    var subPromotePrice: String = ""
    /**
     * Holds the sum of observed promotion prices; it is reset only after a successful upload when
     * the user continues.
     */
    var promoteTotal: Int = 0

    val selectedPromoteIds = ArrayList<String>()

    lateinit var binderAdapter: RecyclerView.Adapter<*>

    lateinit var etTitle: EditText
    lateinit var etDes: EditText
    lateinit var ckReturn: SmoothCompoundButton
    lateinit var ckIdentify: SmoothCompoundButton
    lateinit var etStart: EditText
    lateinit var etPricePer: EditText
    lateinit var etFixPrice: EditText
    lateinit var rbtnCanBargain: SmoothCompoundButton
    lateinit var rbtnMail: SmoothCompoundButton

    private lateinit var sortLabel: TextView
    private lateinit var mailEditText: EditText
    private lateinit var totalTextView: TextView
    private lateinit var photoLayout: MultiImageLayout
    private lateinit var progressView: WaterWaveProgress

    private val tempFileList by lazy { ArrayList<String>() }

    // Postage can only be entered for offline delivery
    private val mailTypeListener = SmoothRadioGroup.OnCheckedChangeListener { _, checkedId ->
        if (checkedId != R.id.rbtn_mail) {
            // Any other checked id leaves chosenIndex and the postage field unchanged.
            if (checkedId == R.id.rbtn_not_mail) {
                chosenIndex = 0
                mailEditText.isEnabled = true
            }
        } else {
            chosenIndex = 1
            mailEditText.isEnabled = false
        }
    }

    // Adds the price of a chosen promotion to the shown total
    private val promotePriceObserver = Observer<String> { price ->
        Observable.k(1, TimeUnit.SECONDS)
            .g(AndroidSchedulers.mainThread())
            .subscribe {
                // Each emitted price must be a non-null integer string, or this throws. Prices
                // only accumulate here and are never subtracted.
                promoteTotal += price!!.toInt()
                totalTextView.text = "推广合计支付：${promoteTotal}虫币"
            }
    }

    private val progressBinder = CustomDialog.OnBindView { _, v ->
        progressView = v!!.findViewById(R.id.progress_view)
        // progressView is assigned only when the dialog binds its view. Reading it before that
        // throws UninitializedPropertyAccessException.
        progressView.setProgress(1)
        progressView.animateWave()
    }

    private fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // The message of data holds the uploaded image links as a JSON array
    private fun onImagesUploaded(data: CommonData, payPassword: String) {
        // When the image upload fails, only its message is shown and nothing is submitted.
        if (data.isRet) {
            val images: ArrayList<String> = ArrayList()
            val array = JSONArray(data.message)
            for (i in 0 until array.length()) {
                // Every element of the array must be a string; any other JSON value makes the cast
                // throw.
                images.add(array.get(i) as String)
            }

            val builder = StringBuilder()
            for (id in selectedPromoteIds) {
                builder.append("$id,")
            }
            // Drops the trailing comma, so ids "3" and "4" give "3,4". At least one promotion id
            // must be selected here, because an empty builder has no last character to delete.
            builder.deleteCharAt(builder.length - 1)
            val param =
                RxHttp.postForm("/app/auction/validate/add.action")
                    .add("acId", sortLabel.tag as Int)
                    .add("acName", sortLabel.text)
                    .add("goodsName", goodsName)
                    .add(
                        "goodsBody",
                        goodsBody
                    )
                    .add("isBt", isBt)
                    .add("isIdentify", isIdentify)
                    .add(
                        "priceStarting",
                        priceStarting
                    )
                    .add(
                        "pricePer",
                        pricePer
                    )
                    .add(
                        "priceFixed",
                        priceFixed
                    )
                    .add("isPrice", priceMode)
                    .add("isBy", chosenIndex)
                    .add("goodsFreight", extraText)
                    .add("tgIds", builder.toString())
            // Only promotion ids "3" and "4" carry an extra price field; other ids are sent only
            // in tgIds.
            if (selectedPromoteIds.contains("3")) {
                param
                    .add("searcFound", promotePrice)
            }
            if (selectedPromoteIds.contains("4")) {
                param
                    .add(
                        "searcTop",
                        subPromotePrice
                    )
            }
            // Images are sent only when there are 1 to 9 of them, as goodsImgUrl0 to goodsImgUrl8.
            // With none or more than nine, no image fields are sent at all.
            if (images.size in 1..9) {
                for (i in 0 until images.size) {
                    param
                        .add(
                            "goodsImgUrl$i",
                            images[i]
                        )
                }
            }
            // 区分新增或编辑
            if (type != 0) {
                param.add("id", pendingStep)
            }

            param.add("payPassword", payPassword)
            // 上传
            param.asClass(CommonData::class.java)
                .subscribe(
                    { result: CommonData ->
                        if (result.isRet) {
                            val dialog1 = MessageDialog.show(
                                this,
                                "上传成功",
                                "拍品已经上传成功，您要继续上传吗？。",
                                "继续上传",
                                "返回拍场"
                            )
                            dialog1.setCancelable(false)
                            dialog1.setOnOkButtonClickListener(
                                OnDialogButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                                    sortLabel.tag = ""
                                    sortLabel.text = ""
                                    goodsName = ""
                                    etTitle.setText("")
                                    goodsBody = ""
                                    etDes.setText("")
                                    photoLayout.setData(ArrayList())
                                    isBt = 0
                                    isIdentify = 0
                                    ckReturn.isChecked =
                                        false
                                    ckIdentify.isChecked =
                                        false
                                    priceStarting = ""
                                    etStart.setText("")
                                    pricePer = ""
                                    etPricePer.setText("")
                                    priceFixed = ""
                                    etFixPrice.setText("")

                                    priceMode = 0
                                    rbtnCanBargain.isChecked =
                                        true
                                    chosenIndex =
                                        -1
                                    rbtnMail.isChecked = true
                                    mailEditText.setText("")
                                    selectedPromoteIds.clear()
                                    extraText = ""
                                    promotePrice = ""
                                    subPromotePrice =
                                        ""
                                    // Clears only the list built for this call; the photo layout
                                    // was emptied separately above.
                                    images.clear()
                                    binderAdapter.notifyDataSetChanged()
                                    totalTextView.text =
                                        "推广合计支付：0虫币"
                                    // The reset to 0 uses the same one-second main-thread delay as
                                    // the price observer. Until it fires, only the label shows 0.
                                    Observable.k(
                                        1,
                                        TimeUnit.SECONDS
                                    )
                                        .g(
                                            AndroidSchedulers.mainThread()
                                        )
                                        .subscribe { t: Long? ->
                                            promoteTotal = 0
                                            totalTextView.text =
                                                "推广合计支付：${promoteTotal}虫币"
                                        }
                                    false
                                })
                            dialog1.setOnCancelButtonClickListener(
                                OnDialogButtonClickListener { baseDialog: BaseDialog?, v: View? ->
                                    finish()
                                    false
                                })
                        }
                        // The server message is shown whether or not the upload succeeded.
                        showToast(
                            result.message
                        )
                    },
                    OnError { info ->
                        showToast(
                            info.errorMsg
                        )
                    }
                )
        } else {
            showToast(data.message)
        }
    }
}

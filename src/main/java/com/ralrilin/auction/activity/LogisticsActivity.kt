/*
 * Shows tracking details for a shipment whose code comes in the launching intent's "code" extra.
 * onCreate starts the fetch before wiring the views. loadLogistics posts the code, parses the
 * returned string into LogisticsData, fills two text fields and hands the entries to a
 * LogisticsAdapter. initViews sets up the back button, a copy-to-clipboard icon and the list's
 * layout manager.
 */
package com.ralrilin.auction.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.adapter.LogisticsAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.bean.LogisticsData
import com.ralrilin.auction.databinding.ActivityLogisticsBinding
import com.ralrilin.auction.http.OnError
import com.ralrilin.auction.http.entity.ErrorInfo
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.param.RxHttp

class LogisticsActivity : BaseActivity() {
    private lateinit var binding: ActivityLogisticsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogisticsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val code = intent.getStringExtra("code")
        // The extra is required: if the intent lacks "code", !! throws and the activity fails to
        // start.
        loadLogistics(code!!)
        initViews()
    }

    private fun loadLogistics(code: String) {
        val request = RxHttp.postForm("/app/goodsOrder/validate/queryWuLiu.action")
            .add("logisticsCode", code)
        val observable: Observable<String> = request.asResponse(String::class.java)
        // life(this) ties the subscription to this activity's lifecycle. Success and failure go to
        // the two callbacks below.
        observable.life(this)
            .subscribe(Consumer {
                // The response body arrives as a raw String and is parsed here with Gson.
                // data.name and data.no fill the two texts, and data.list becomes the adapter's
                // rows.
                val data = Gson().fromJson(it, LogisticsData::class.java)
                binding.firstText.text = data.name
                binding.secondText.text = data.no
                val adapter = LogisticsAdapter(data.list)
                binding.recyclerView.adapter = adapter
            }, object : OnError {
                override fun onError(error: ErrorInfo) {
                    this@LogisticsActivity.showToast(error.errorMsg)
                }
            })
    }

    private fun initViews() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {}
        })
        binding.imageView.setOnClickListener {
            // Copies whatever secondText shows at the moment of the tap. That is data.no once
            // loading has succeeded, or its earlier text before that.
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    binding.secondText.text.toString()
                )
            )
            showToast("订单号复制成功")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }
}

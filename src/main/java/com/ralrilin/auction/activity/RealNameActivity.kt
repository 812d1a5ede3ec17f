package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralrilin.auction.R

/** 实名认证: the real-name gate of the buyer and seller centres opens it; a bare screen with its title until its own work is written. */
class RealNameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<TextView>(R.id.tv_title).text = "实名认证"
    }
}

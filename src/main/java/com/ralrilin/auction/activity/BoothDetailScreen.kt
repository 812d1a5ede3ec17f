package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralrilin.auction.R

/** Bare booth item screen started by the booth list until BoothDetailActivity's own file (J30) is built. */
class BoothDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<TextView>(R.id.tv_title).text = "地摊详情"
    }
}

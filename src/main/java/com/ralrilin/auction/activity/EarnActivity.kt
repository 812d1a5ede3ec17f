package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralrilin.auction.R

/** 收益明细: a team member's row opens it (`item`, `type`, `month`); a bare screen with its title, nothing gives it work. */
class EarnActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<TextView>(R.id.tv_title).text = "收益明细"
    }
}

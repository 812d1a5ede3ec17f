package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralrilin.auction.R

/** 我的收藏: the buyer centre's favorites entry opens it; a bare screen with its title until its own work is written. */
class FavoritesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<TextView>(R.id.tv_title).text = "我的收藏"
    }
}

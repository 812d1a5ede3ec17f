/*
 * Shows the invite image under a titled bar whose back button closes the screen.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.ralrilin.auction.R
import com.ralrilin.auction.databinding.ActivityShareBinding

/** 分享赚钱: the buyer and seller centres' invite-code entry opens it, on its own binding (title bar and invite image). */
class ShareActivity : AppCompatActivity() {
    lateinit var binding: ActivityShareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_share, null) as LinearLayout
        // The binding is built by hand from the inflated root and its two views, so the layout
        // must contain image_view and title_bar.
        binding = ActivityShareBinding(root, root.findViewById(R.id.image_view), root.findViewById(R.id.title_bar))
        setContentView(binding.root)
        binding.titleBar.setTitle("分享赚钱")
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Only the left button acts; title and right clicks do nothing.
            override fun onLeftClick(titleView: View?) {
                finish()
            }

            override fun onTitleClick(titleView: View?) {
            }

            override fun onRightClick(titleView: View?) {
            }
        })
    }
}

/*
 * Shows one home banner slide as formatted text. The layout is inflated by hand and the binding is
 * built from its root and two child views. The title bar and the text are then filled from the
 * launching intent.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.ralrilin.auction.R
import com.ralrilin.auction.databinding.ActivityImageDetailBinding

/** A banner's rich text: the "title" extra over the "body" extra. */
class ImageDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityImageDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_image_detail, null) as LinearLayout
        // The binding is assembled from findViewById results, so the layout must hold views with
        // the ids title_bar and text_view.
        binding = ActivityImageDetailBinding(root, root.findViewById(R.id.title_bar), root.findViewById(R.id.text_view))
        setContentView(root)
        binding.titleBar.setTitle(intent.getStringExtra("title"))
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) = finish()
            override fun onTitleClick(v: View) {}
            override fun onRightClick(v: View) {}
        })
        // A missing "body" extra becomes an empty string, which leaves the text blank; the markup
        // is parsed with the deprecated one-argument call.
        @Suppress("DEPRECATION")
        binding.textView.text = Html.fromHtml(intent.getStringExtra("body") ?: "")
    }
}

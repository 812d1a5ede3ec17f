/*
 * Hosts a WebView built in code inside the layout's content area, loads the URL from the "url"
 * extra and copies each page title the WebView reports into the title bar. The title bar's left
 * button closes the screen. Back walks the WebView's history before it leaves, and onDestroy
 * destroys the WebView before the activity goes.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.ralrilin.auction.R
import com.ralrilin.auction.databinding.ActivityWebBinding

/** Shows the web page at the "url" extra (the service agreement, the privacy policy), titled by the page. */
class WebActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebBinding
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_web, null) as LinearLayout
        // The binding is built by hand from the inflated root, so activity_web must contain
        // content_layout and title_bar.
        binding = ActivityWebBinding(root, root.findViewById(R.id.content_layout), root.findViewById(R.id.title_bar))
        setContentView(root)
        webView = WebView(this)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // The title can arrive more than once per page, and each time it overwrites the
                // bar's title.
                binding.titleBar.setTitle(title)
            }
        }
        binding.contentLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) = finish()
            override fun onTitleClick(v: View) {}
            override fun onRightClick(v: View) {}
        })
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first steps through the page history; only when there is no history left does the
        // screen close.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView was created in code and belongs to this screen, so it is destroyed here
        // before the activity finishes tearing down.
        webView.destroy()
        super.onDestroy()
    }
}

/*
 * Shows images in a pager with a "current/total" counter. When an opening transition is given, it
 * animates in from one thumbnail and, on back, out to the thumbnail of the page on screen. The
 * controller holds one param at a time: first animBean, then the current page's entry from
 * transitionList.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.jaltetix.transition.TransitionCallback
import com.jaltetix.transition.TransitionController
import com.jaltetix.transition.TransitionLayoutListener
import com.jaltetix.transition.TransitionParam
import com.jaltetix.transition.TransitionUtils
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.BigImagePagerAdapter
import com.ralrilin.auction.bean.ImageUrlData

/**
 * A detail screen's images full size, one page each ("imageList"), opened at "position": it grows out of the tapped
 * thumbnail ("animBean") and, on back, shrinks into the thumbnail of the page then shown ("transitionList").
 */
class ShowBigImageActivity : AppCompatActivity() {
    private lateinit var viewPager: ViewPager
    /**
     * Read by page index, so entry i is used when leaving from page i.
     */
    private var transitionList: List<TransitionParam> = emptyList()
    private var controller: TransitionController? = null
    /** Held here: the animation keeps its callback only weakly. */
    private val closeCallback = TransitionCallback {
        finish()
        TransitionUtils.overrideFadeTransition(this)
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_big_image)
        val extras = intent.extras ?: Bundle()
        // Missing or wrongly typed extras fall back to empty lists, which gives a counter of
        // "1/0".
        val imageList = extras.get("imageList") as? ArrayList<ImageUrlData> ?: ArrayList()
        transitionList = extras.get("transitionList") as? ArrayList<TransitionParam> ?: emptyList()
        val index = findViewById<TextView>(R.id.tv_index)
        viewPager = findViewById(R.id.view_pager)
        viewPager.adapter = BigImagePagerAdapter(this, imageList)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                index.text = "${position + 1}/${imageList.size}"
            }
        })
        viewPager.currentItem = extras.getInt("position")
        // Set by hand because onPageSelected does not fire when the pager stays on page 0. For
        // example, position 2 of 5 images shows "3/5".
        index.text = "${viewPager.currentItem + 1}/${imageList.size}"

        // Without animBean no controller exists, so back uses the default behaviour.
        val animBean = extras.get("animBean") as? TransitionParam ?: return
        controller = TransitionController(viewPager, 300, 0, 0, DecelerateInterpolator()).apply { param = animBean }
        // The opening animation waits for a layout pass, when the pager has its size, and its end
        // callback does nothing.
        viewPager.viewTreeObserver.addOnGlobalLayoutListener(TransitionLayoutListener(controller, TransitionCallback { }))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val target = transitionList.getOrNull(viewPager.currentItem)
        val controller = controller
        // This covers no opening animation or no thumbnail entry for this page, such as page 4
        // with three entries. Either case closes without animating.
        if (controller == null || target == null) {
            super.onBackPressed()
            return
        }
        controller.param = target
        controller.startAnimation(false, TransitionController.TransitionAnimation(closeCallback))
    }
}

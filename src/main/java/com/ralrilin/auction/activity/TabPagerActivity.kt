/*
 * Builds a tabbed screen from the subclass's pages. Each pair's text becomes a tab and its
 * fragment a pager page, and tab selection follows the pager.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.base.BaseFragment

/** The "Mine" hosts: a title, one tab per page and the pager holding the existing fragments. */
abstract class TabPagerActivity(private val title: String) : AppCompatActivity() {
    lateinit var viewPager: ViewPager

    /**
     * List order sets both the tab order and the page index.
     */
    abstract fun pages(): List<Pair<String, BaseFragment>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_pager)
        findViewById<TextView>(R.id.tv_title).text = title
        val pages = pages()
        viewPager = findViewById(R.id.view_pager)
        // Keeps every page alive, so switching tabs never recreates a fragment.
        viewPager.offscreenPageLimit = pages.size
        viewPager.adapter = ComFragmentPagerAdapter(pages.map { it.second }, pages.map { it.first }, supportFragmentManager)
        val tabs = findViewById<LinearLayout>(R.id.ll_tabs)
        pages.forEachIndexed { i, page ->
            tabs.addView(TextView(this).apply {
                text = page.first
                gravity = Gravity.CENTER
                setTextColor(resources.getColorStateList(R.color.tab_text, theme))
                // Page 0 shows first, so only the first tab starts selected.
                isSelected = i == 0
                setOnClickListener { viewPager.currentItem = i }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Selects exactly the tab at the new page; for example, with three tabs, page 1
                // selects the middle one.
                for (i in 0 until tabs.childCount) tabs.getChildAt(i).isSelected = i == position
            }
        })
    }
}

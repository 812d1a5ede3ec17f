/*
 * Holds the two centres in a pager and switches between them on events. Both observers are
 * registered with this activity as lifecycle owner, so they act only while it is alive and are
 * dropped with it. Page order follows the fragment list: index 0 must stay the buyer and index 1
 * the seller for the observers to reach the right centre.
 */
package com.ralrilin.auction.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrilin.auction.R
import com.ralrilin.auction.adapter.ComFragmentPagerAdapter
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.base.BaseFragment
import com.ralrilin.auction.databinding.ActivityMineBinding
import com.ralrilin.auction.fragment.BuyerFragment
import com.ralrilin.auction.fragment.SellerFragment
import com.ralrilin.auction.view.NoScrollViewPager

/**
 * "我的": the buyer centre (page 0) and the seller centre (page 1) in a pager the user cannot swipe; the centres'
 * "切换卖家" / "切换买家" post change_to_seller / CHANGE_TO_buyer, which switch the page.
 */
class MineActivity : BaseActivity() {
    private lateinit var binding: ActivityMineBinding

    /**
     * Both observers ignore the posted value; only the event's arrival matters.
     */
    private val toSeller = Observer<Any> { binding.viewPager.currentItem = 1 }
    private val toBuyer = Observer<Any> { binding.viewPager.currentItem = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_mine, null) as LinearLayout
        binding = ActivityMineBinding(root, root.findViewById(R.id.title_bar), root.findViewById(R.id.view_pager))
        setContentView(binding.root)
        binding.titleBar.setTitle("我的")
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) = finish()
            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {}
        })
        // The titles list runs parallel to this one, with one label per fragment in the same
        // order.
        val fragments = arrayListOf<BaseFragment>(BuyerFragment(), SellerFragment())
        binding.viewPager.adapter = ComFragmentPagerAdapter(fragments, listOf("买家", "卖家"), supportFragmentManager)
        // The two keys differ in case and must match the posting side exactly.
        LiveEventBus.get("change_to_seller", Any::class.java).observe(this, toSeller)
        LiveEventBus.get("CHANGE_TO_buyer", Any::class.java).observe(this, toBuyer)
    }
}

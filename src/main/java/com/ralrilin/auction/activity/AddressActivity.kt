package com.ralrilin.auction.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrilin.auction.R
import com.ralrilin.auction.base.BaseActivity
import com.ralrilin.auction.databinding.ActivityAddressBinding

/**
 * 收货地址: nothing in the app gives this screen work yet, so it shows its title over an empty list.
 */
class AddressActivity : BaseActivity() {

    lateinit var binding: ActivityAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_address, null) as LinearLayout
        setContentView(root)
        binding = ActivityAddressBinding(root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.title_bar))
        binding.titleBar.setTitle("收货地址")
        binding.titleBar.setOnTitleBarListener(BackTitleBarListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }
}

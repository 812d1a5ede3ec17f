/*
 * Click handler for the zone popup list. It shows the clicked entry's acName, stores its acId as
 * the text view's tag, and closes the popup.
 */
package com.ralrilin.auction.activity

import android.view.View
import com.ralrilin.auction.adapter.ZoneTitleAdapter
import com.ralrilin.auction.bean.ZoneData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Shows the clicked zone's name and stores its id as the tag.
 */
class ZoneItemClickListener(private val zoneAdapter: ZoneTitleAdapter, private val activity: CityUpLoadAuctionActivity) : OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Negative positions are ignored, so the popup stays open.
        if (position >= 0) {
            // The entry is read from zoneAdapter, not from the adapter argument. The cast throws
            // ClassCastException for any other item type.
            activity.zoneTextView.text = (zoneAdapter.data[position] as ZoneData.ClassListEntity).acName
            activity.zoneTextView.tag =
                (zoneAdapter.data[position] as ZoneData.ClassListEntity).acId
            activity.zonePopup.dismiss()
        }
    }
}

package com.ralrilin.auction.activity

import com.ralrilin.auction.adapter.NoSellectEasyAdapter
import com.ralrilin.auction.adapter.ProvinceAdapter

/**
 * On province selection, shows its cities and resets the selected city and zone.
 */
class ProvinceSelectListener(private val provinceAdapter: ProvinceAdapter,
private val activity: CityUpLoadAuctionActivity) :
    NoSellectEasyAdapter.OnItemSingleSelectListener {
    /**
     * position must be a valid index into provinceAdapter.cities.
     */
    override fun onSelected(position: Int, isSelect: Boolean) {
        activity.selectedProvince = provinceAdapter.cities[position].name
        activity.cityAdapter.datas = provinceAdapter.cities[position].city
        activity.locationPopup.cityList.scrollToPosition(0)
        // -1 clears the city mark left from the previous province.
        activity.cityAdapter.selectedPosition = -1
        activity.zoneTextView.text = "请选择专区"
        // A null tag means no zone is chosen.
        activity.zoneTextView.tag = null
    }
}

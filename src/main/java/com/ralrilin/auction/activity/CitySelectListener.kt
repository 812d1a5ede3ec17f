/*
 * Reacts to a city picked in the location popup: it clears any zone already chosen, records the
 * city, shows "province-city", asks the activity to load that city's zones and closes the popup.
 */
package com.ralrilin.auction.activity

import com.ralrilin.auction.adapter.CityAdapter
import com.ralrilin.auction.adapter.NoSellectEasyAdapter

/**
 * On city selection, shows the location, loads the city's zones and resets the zone.
 */
class CitySelectListener(private val cityAdapter: CityAdapter, private val activity: CityUpLoadAuctionActivity) :  NoSellectEasyAdapter.OnItemSingleSelectListener {
    override fun onSelected(position: Int, isSelect: Boolean) {
        // A position of -1 is ignored, so the form and popup stay as they were.
        if (position != -1) {
            activity.zoneTextView.text = "请选择专区"
            // The old zone id is dropped because the zones belong to the previous city.
            activity.zoneTextView.tag = null
            activity.selectedCity = cityAdapter.datas[position].name
            activity.locationTextView.text = (activity.selectedProvince + "-" + activity.selectedCity)
            activity.loadCityZones(cityAdapter.datas[position].name)
            activity.locationPopup.dismiss()
        }
    }

}

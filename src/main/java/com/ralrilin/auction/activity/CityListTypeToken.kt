package com.ralrilin.auction.activity

import com.ralrilin.auction.bean.CityData
import com.google.gson.reflect.TypeToken

/**
 * Gson type of the city list.
 */
class CityListTypeToken: TypeToken<List<CityData>>()

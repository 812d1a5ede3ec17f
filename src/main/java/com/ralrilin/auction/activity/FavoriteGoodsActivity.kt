package com.ralrilin.auction.activity

/** 我的收藏 from the seller centre's favorites row: the same collected goods as FavoritesActivity. */
class FavoriteGoodsActivity : FavoritesActivity()

package com.ralrilin.auction.activity

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in pixels. */
fun Float.dp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

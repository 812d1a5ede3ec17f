/* Stand-in for RxLife's Kotlin extensions (liujingxing/RxLife, not served by a registry). */
@file:JvmName("KotlinExtension")

package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

fun <T> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = this.`as`(RxLife.`as`(owner))

fun <T> Observable<T>.life(view: View): ObservableLife<T> = this.`as`(RxLife.`as`(view))

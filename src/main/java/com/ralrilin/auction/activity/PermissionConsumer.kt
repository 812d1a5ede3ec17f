package com.ralrilin.auction.activity

import android.Manifest
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

/**
 * Receives a permission result as an untyped value and casts it to Permission, which throws for
 * other types. Only granted results are matched by name against the camera and external-storage
 * permissions.
 */
object PermissionConsumer : Consumer<Any> {
    override fun accept(permission: Any): Unit = with(permission as Permission) {
        if (granted) {
            when (name) {
                Manifest.permission.CAMERA -> {
                }
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                }
            }
        }
    }
}

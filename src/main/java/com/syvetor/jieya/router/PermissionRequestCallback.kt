package com.syvetor.jieya.router

import com.syvetor.jieya.permission.JYCheckPermissionActivity
import unnamed.PermissionCallback

/** Hands the permission screen's answer on to the main framework's callback. */
class PermissionRequestCallback(private val callback: PermissionCallback?) : JYCheckPermissionActivity.PermissionCallback {

    override fun onRejected() {
        callback?.onPermissionDenied()
    }

    override fun onAllowed() {
        callback?.onPermissionGranted()
    }
}

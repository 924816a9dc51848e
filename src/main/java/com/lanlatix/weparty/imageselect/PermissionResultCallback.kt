/*
 * Routes the Boolean outcome of a permission request to the picker. It clears the activity's
 * waiting flag, then builds the views if permission was granted and shows the not-granted dialog
 * otherwise.
 */
package com.lanlatix.weparty.imageselect

import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

class PermissionResultCallback<T : Any>(activity: ImageSelectActivity) : ValueConsumer<T> {
    private val activity = activity

    override fun accept(value: T) {
        value as Boolean
        activity.waitingForPermission = false
        if (value) {
            activity.setupViews()
        } else {
            activity.showPermissionNoGrantedDialog()
        }
    }
}

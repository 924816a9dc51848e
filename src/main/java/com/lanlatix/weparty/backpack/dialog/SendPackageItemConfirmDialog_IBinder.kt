/*
 * Fills a SendPackageItemConfirmDialog's fields from its arguments Bundle when the router calls
 * inject. With no arguments, every field keeps its current value.
 */
package com.lanlatix.weparty.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

class SendPackageItemConfirmDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val tar = target as SendPackageItemConfirmDialog
        tar.toSid = tar.arguments?.getString("extra_give_to_sid") ?: tar.toSid
        tar.packageInfo = if (tar.arguments == null) {
            tar.packageInfo
        } else {
            // Unlike the string fields, a missing key or a Parcelable of another type yields null
            // here and overwrites any existing value. The same holds for userInfo below.
            tar.arguments?.getParcelable<Parcelable>("extra_package_info") as? UserPackageInfo
        }
        tar.userInfo = if (tar.arguments == null) {
            tar.userInfo
        } else {
            val arguments = tar.arguments
            if (arguments == null) {
                null
            } else {
                arguments.getParcelable<Parcelable>("extra_give_to_user_info") as? UserInfo
            }
        }
        tar.customId = tar.arguments?.getString("extra_custom_id") ?: tar.customId
    }
}

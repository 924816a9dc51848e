/*
 * Router injector for SendStoreItemConfirmDialog that copies the recipient sid, goods info and
 * recipient user info out of the dialog's arguments Bundle under fixed keys.
 */
package com.lanlatix.weparty.store.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.store.data.StoreGoodsInfo

class SendStoreItemConfirmDialog_IBinder : RouterInjector {
    // Fills the dialog's fields from its arguments, keeping the current values when there are no arguments
    override fun inject(target: Any) {
        val activity = target as SendStoreItemConfirmDialog
        // A missing sid key also keeps the current value.
        activity.toSid = activity.arguments?.getString("extra_give_to_sid") ?: activity.toSid
        val storeGoodsInfo: StoreGoodsInfo? = if (activity.arguments == null) {
            activity.goodInfo
        } else {
            // If arguments exist but lack this key or hold another type, the safe cast yields null
            // and overwrites any earlier goodInfo.
            activity.arguments?.getParcelable<Parcelable>("extra_store_good_info") as? StoreGoodsInfo
        }
        activity.goodInfo = storeGoodsInfo
        val userInfo: UserInfo? = if (activity.arguments == null) {
            activity.userInfo
        } else {
            activity.arguments?.getParcelable<Parcelable>("extra_give_to_user_info") as? UserInfo
        }
        activity.userInfo = userInfo
    }
}

/*
 * Fills NewUserGiftDialog.newUserGift from the fragment arguments when Router.inject is called on
 * the dialog.
 */
package com.lanlatix.weparty.operation.newusergift

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.operation.newusergift.data.NewUserGiftData

class NewUserGiftDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // The target must be a NewUserGiftDialog; any other object makes this cast throw.
        with (target as NewUserGiftDialog) {
            val bundle = arguments
            // With no arguments, the current value is kept. Otherwise it becomes the parcelable
            // stored under extra_new_user_gift, or null if that entry is missing or of another
            // type.
            this.newUserGift = if (bundle == null) {
                newUserGift
            } else {
                (arguments)?.getParcelable<Parcelable>("extra_new_user_gift") as? NewUserGiftData
            }
        }
    }
}

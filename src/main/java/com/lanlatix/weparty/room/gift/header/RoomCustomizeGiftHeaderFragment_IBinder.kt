/*
 * Copies the CustomGiftConfig parcelable under extra_custom_gift_info from the arguments into the
 * fragment. With no arguments the current value is kept, but arguments lacking that key set it to
 * null.
 */
package com.lanlatix.weparty.room.gift.header

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig

class RoomCustomizeGiftHeaderFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val fragment = target as RoomCustomizeGiftHeaderFragment
        fragment.customGiftConfig = if (fragment.arguments == null) {
            fragment.customGiftConfig
        } else {
            val arg = fragment.arguments
            arg ?.getParcelable<CustomGiftConfig>("extra_custom_gift_info")
        }
    }
}

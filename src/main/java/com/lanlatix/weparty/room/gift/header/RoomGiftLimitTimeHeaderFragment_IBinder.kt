/*
 * Copies the expiry time and the multiple from the fragment's arguments into its public fields; it
 * is reached through Router.inject in onCreate.
 */
package com.lanlatix.weparty.room.gift.header

import com.lanlatix.frame.router.RouterInjector

class RoomGiftLimitTimeHeaderFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val fragment = target as RoomGiftLimitTimeHeaderFragment
        // A string argument parsed as a number serves as the default for the long argument
        fragment.limitTimeGiftExpireTime = fragment.arguments?.getLong(
            "extra_limit_time_gift_info_time",
            fragment.arguments?.getString("extra_limit_time_gift_info_time")?.toLongOrNull() ?: fragment.limitTimeGiftExpireTime
        ) ?: fragment.limitTimeGiftExpireTime
        // Same lookup as above: a stored long wins, otherwise a numeric string such as "3" gives
        // 3, otherwise the field keeps its value, including when arguments are null.
        fragment.expMultiple = fragment.arguments?.getLong(
            "extra_limit_time_gift_info_exp",
            fragment.arguments?.getString("extra_limit_time_gift_info_exp")?.toLongOrNull() ?: fragment.expMultiple
        ) ?: fragment.expMultiple
    }
}

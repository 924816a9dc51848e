package com.lanlatix.weparty.room.gift.adapter

import com.lanlatix.weparty.module.profile.data.UserInfo

internal class SendGiftInfoRollViewBinderViewHolderUpdate1(adapter: GiftInfoRollAdapter) : Function1<Map<Long, UserInfo>, Unit> {
    /**
     * Every call ends in an exception, so the map is never read and nothing is returned.
     */
    override fun invoke(it: Map<Long, UserInfo>) {
        // Not expected to be reached; always fails.
        throw NullPointerException()
    }
}

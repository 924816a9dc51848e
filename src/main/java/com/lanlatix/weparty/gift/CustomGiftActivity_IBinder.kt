/*
 * Fills a CustomGiftActivity's initialGift from the extra_custom_gift_info parcelable in its
 * launch intent.
 */
package com.lanlatix.weparty.gift

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.gift.data.GiftInfo

class CustomGiftActivity_IBinder : RouterInjector {

    override fun inject(target: Any) {
        val realTarget = target as CustomGiftActivity
        // With no intent, the field keeps its current value.
        realTarget.initialGift = if (realTarget.intent == null) {
            realTarget.initialGift
        } else {
            // A missing extra, or one that is not a GiftInfo, sets initialGift to null instead of
            // keeping the old value.
            realTarget.intent.getParcelableExtra<Parcelable>("extra_custom_gift_info") as? GiftInfo
        }
    }
}

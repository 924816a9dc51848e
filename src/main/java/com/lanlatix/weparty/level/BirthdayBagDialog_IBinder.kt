/*
 * Copies router arguments into a BirthdayBagDialog by casting the target and overwriting msgId and
 * giftList.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.level.data.GiftItemData

class BirthdayBagDialog_IBinder : RouterInjector {
    // Copies the router arguments into the dialog's fields, keeping current values when absent.
    override fun inject(target: Any) {
        target as BirthdayBagDialog
        // A long stored under the key wins. Otherwise a string under the same key is parsed, then
        // the old msgId is used, then 0. For example, the string "42" gives 42.
        target.msgId = if (target.arguments != null)
            target.arguments?.getLong(
                "key_message_id",
                target.arguments?.getString("key_message_id")?.toLongOrNull() ?: target.msgId ?: 0L
            )
        else target.msgId

        target.giftList = if (target.arguments == null)
            target.giftList
        else
            target.arguments?.getSerializable("key_reward_list") as? ArrayList<GiftItemData>
    }
}

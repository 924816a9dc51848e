/*
 * Casts the target to LevelRewardReceiveDialog and fills its level and gift list from its
 * arguments bundle.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.level.data.GiftItemData

// Copies the router arguments into the fields of LevelRewardReceiveDialog.
class LevelRewardReceiveDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as LevelRewardReceiveDialog
        // A missing level key keeps the current level.
        dialog.level = dialog.arguments?.getString("key_reward_level") ?: dialog.level 
        // A value that is not an ArrayList becomes null.
        dialog.giftList = if (dialog.arguments == null) dialog.giftList
        else dialog.arguments?.getSerializable("key_reward_gift_list") as? ArrayList<GiftItemData>
    }
}

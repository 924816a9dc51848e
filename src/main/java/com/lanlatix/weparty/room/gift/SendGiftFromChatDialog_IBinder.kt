/*
 * Fills the dialog's giftId and toUid from its arguments bundle, leaving each field unchanged when
 * no bundle is attached.
 */
package com.lanlatix.weparty.room.gift

import com.lanlatix.frame.router.RouterInjector

class SendGiftFromChatDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as SendGiftFromChatDialog
        dialog.giftId = if (dialog.arguments != null && dialog.arguments != null)
            dialog.arguments!!.getLong("extra_gift_id", dialog.arguments?.getString("extra_gift_id")?.toLongOrNull()
                ?: dialog.giftId ?: 0L) else
            dialog.giftId

        dialog.toUid = if (dialog.arguments != null && dialog.arguments != null)
            // A stored Long is used directly; a String such as "7" parses to 7; an unparsable or
            // absent entry keeps the current toUid, or 0 if that is null.
            dialog.arguments!!.getLong("extra_to_uid", dialog.arguments?.getString("extra_to_uid")?.toLongOrNull()
                ?: dialog.toUid ?: 0L) else
            dialog.toUid

    }
}

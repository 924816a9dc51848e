/*
 * Copies router arguments into the dialog's giftId and toUid fields, leaving each field unchanged
 * when the dialog has no arguments bundle.
 */
package com.lanlatix.weparty.room.gift

import com.lanlatix.frame.router.RouterInjector

class SendFreeGiftFeedbackDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as SendFreeGiftFeedbackDialog
        dialog.giftId = if (dialog.arguments != null && dialog.arguments != null)
            // A Long entry wins; otherwise getLong returns the default, which parses a String
            // entry ("42" gives 42), then falls back to the current giftId, then 0.
            dialog.arguments!!.getLong("extra_gift_id", dialog.arguments?.getString("extra_gift_id")?.toLongOrNull()
                ?: dialog.giftId ?: 0L) else
            dialog.giftId

        dialog.toUid = if (dialog.arguments != null && dialog.arguments != null)
            dialog.arguments!!.getLong("extra_to_uid", dialog.arguments?.getString("extra_to_uid")?.toLongOrNull()
                ?: dialog.toUid ?: 0L) else
            dialog.toUid

    }
}

/*
 * Copies the reward list and the message id from the dialog's arguments into its fields.
 */
package com.lanlatix.weparty.operation.supersupporter

import com.lanlatix.frame.router.RouterInjector

class BecomeSuperSupporterDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as BecomeSuperSupporterDialog
        val bundle = target.arguments
        target.rewardsInfoList = bundle?.getParcelableArrayList("extra_reward_info")
        val bundle2 = target.arguments
        val default2 = target.msgId
        target.msgId = if (bundle2 == null) default2 else {
            val key = "extra_message_id"
            // An id stored as a string, like "42", becomes the default that getLong returns when
            // the key holds no Long.
            val def = bundle2.getString(key)?.toLongOrNull() ?: default2
            bundle2.getLong(key, def)
        }
    }
}

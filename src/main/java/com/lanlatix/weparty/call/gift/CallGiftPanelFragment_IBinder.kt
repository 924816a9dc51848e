/*
 * Sets CallGiftPanelFragment.uid from the fragment's arguments under the extra_uid key.
 */
package com.lanlatix.weparty.call.gift

import com.lanlatix.frame.router.RouterInjector

import kotlin.text.toLongOrNull

class CallGiftPanelFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        with(target as CallGiftPanelFragment) {
            uid = if (arguments != null) {
                // A long stored under extra_uid wins. Otherwise a string "42" gives 42. A missing
                // or unparsable value keeps the current uid.
                arguments?.getLong("extra_uid", arguments?.getString("extra_uid")?.toLongOrNull() ?: uid) ?: uid
            } else uid
        }
    }
}

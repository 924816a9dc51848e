/*
 * Sets RegisterProfileActivity.stepIndex from the "extra_index" extra.
 */
package com.lanlatix.weparty.account.register

import com.lanlatix.frame.router.RouterInjector

class RegisterProfileActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val __injectTarget = (target as RegisterProfileActivity)

        val __intent = __injectTarget.intent
        __injectTarget.stepIndex = if (__intent != null) {
            // An int extra wins. Otherwise a string "1" parses to 1, and a missing or unparsable
            // string ("abc") keeps stepIndex.
            __intent.getIntExtra("extra_index", __injectTarget.intent.getStringExtra("extra_index")?.toIntOrNull() ?: __injectTarget.stepIndex)
        } else {
            __injectTarget.stepIndex
        }
    }
}

/*
 * Router injector that copies the kick-out reason, login type and ban content extras into a
 * LoginActivity. Each field keeps its current value when its extra is absent.
 */
package com.lanlatix.weparty.account.login

import com.lanlatix.frame.router.RouterInjector

class LoginActivity_IBinder : RouterInjector {

    /**
     * The cast throws ClassCastException when target is not a LoginActivity.
     */
    override fun inject(target: Any) {
        (target as LoginActivity).let {
            // A reason passed as a string extra serves as the default for the long extra
            it.kickReason = if (it.intent != null) {
                // Example: with only a string extra "42", the result is 42. A long extra overrides
                // any string one. With neither extra, the old kickReason is kept, or 0 if it was
                // null.
                it.intent.getLongExtra(
                    "key_kick_out_reason",
                    it.intent.getStringExtra("key_kick_out_reason")?.toLongOrNull()
                        ?: it.kickReason ?: 0L
                )
            } else {
                it.kickReason
            }

            it.thirdLoginType = it.intent?.getStringExtra("key_kick_out_login_type")
                ?: it.thirdLoginType

            it.pendingBanToken = it.intent?.getStringExtra("key_kick_out_content")
                ?: it.pendingBanToken
        }
    }
}

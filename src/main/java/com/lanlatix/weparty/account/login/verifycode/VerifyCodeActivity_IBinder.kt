/*
 * Copies router extras from the verify-code activity's intent into its fields, keeping current
 * values when the intent is null.
 */
package com.lanlatix.weparty.account.login.verifycode

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason

class VerifyCodeActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity).apply {
            countryCode = intent?.getStringExtra("key_country_code") ?: countryCode
            phone = intent?.getStringExtra("key_phone") ?: phone
            // When an intent exists but lacks a matching reason extra, as? sets this to null
            // instead of keeping the old value.
            verifyCodeReason = if (intent == null) verifyCodeReason else intent.getSerializableExtra("key_get_verify_code_reason") as? GetVerifyCodeReason
        }
    }
}

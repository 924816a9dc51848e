/*
 * Copies the "key_country_code" and "key_phone" intent extras onto the activity, keeping each
 * current value when its extra is absent.
 */
package com.lanlatix.weparty.account.login.phone

import com.lanlatix.frame.router.RouterInjector

class PhoneLoginActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as PhoneLoginActivity
        target.countryCode = target.intent?.getStringExtra("key_country_code") ?: target.countryCode
        target.phone = target.intent?.getStringExtra("key_phone") ?: target.phone
    }
}

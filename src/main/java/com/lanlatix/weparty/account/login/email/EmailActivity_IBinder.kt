/*
 * Copies the email_fragment_type extra into EmailActivity. It accepts the value as an int or as a
 * numeric string, and otherwise keeps the field's current value.
 */
package com.lanlatix.weparty.account.login.email

import com.lanlatix.frame.router.RouterInjector

class EmailActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as EmailActivity
        var tempS: Any? = null
        if (activity.intent != null) {
            tempS = activity.intent.getStringExtra("email_fragment_type")
        }
        activity.emailFragmentType = activity.intent?.getIntExtra(
            "email_fragment_type",
            tempS?.toString()?.toIntOrNull() ?: activity.emailFragmentType
        ) ?: activity.emailFragmentType
    }
}

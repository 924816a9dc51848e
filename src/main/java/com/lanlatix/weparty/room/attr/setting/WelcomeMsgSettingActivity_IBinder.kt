/*
 * Copies the extra_welcome_msg intent extra into originalWelcomeMsg, keeping the current value
 * when the intent or extra is missing.
 */
package com.lanlatix.weparty.room.attr.setting

import com.lanlatix.frame.router.RouterInjector

class WelcomeMsgSettingActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as WelcomeMsgSettingActivity
        activity.originalWelcomeMsg = activity.intent?.getStringExtra("extra_welcome_msg") ?: activity.originalWelcomeMsg
    }
}

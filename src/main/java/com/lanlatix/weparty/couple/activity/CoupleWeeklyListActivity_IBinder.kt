/*
 * Router injection for CoupleWeeklyListActivity that copies "extra_uid" into updateTime and
 * "extra_index" into currentTabIndex, keeping the field's current value when the extra is absent.
 */
package com.lanlatix.weparty.couple.activity

import com.lanlatix.frame.router.RouterInjector

public class CoupleWeeklyListActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as CoupleWeeklyListActivity
        val intent = target.intent
        // A String extra is parsed first ("42" gives 42, while "abc" keeps the old value), and the
        // result then serves as the default for getLongExtra, so a Long extra under the same key
        // wins.
        target.updateTime = (if (intent?.getStringExtra("extra_uid") == null) target.updateTime  else  intent.getStringExtra("extra_uid")!!.toLongOrNull() ?: target.updateTime).let { if (intent == null) it else intent.getLongExtra("extra_uid", it) }
        target.currentTabIndex = (if (intent?.getStringExtra("extra_index") == null) target.currentTabIndex  else  intent.getStringExtra("extra_index")!!.toIntOrNull() ?: target.currentTabIndex).let { if (intent == null) it else intent.getIntExtra("extra_index", it) }
    }
}

package com.lanlatix.weparty.profile.lady

import com.lanlatix.frame.router.RouterInjector

class LadyPrivilegeRewardDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // A long extra wins; otherwise a numeric string, then the existing value, then 0. Without
        // arguments the field is left unchanged.
        val inst = target as LadyPrivilegeRewardDialog
        // The default falls back to a string-encoded count, then to the current value.
        inst.rewardFansCount = if (inst.arguments != null) inst.arguments!!.getLong(
            "extra_fans_count", target.arguments?.getString("extra_fans_count")?.toLongOrNull() ?: target.rewardFansCount ?: 0L
        ) else
            inst.rewardFansCount
    }
}

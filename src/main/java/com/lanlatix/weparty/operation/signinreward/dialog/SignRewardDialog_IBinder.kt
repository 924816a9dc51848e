/*
 * Copies router arguments into a SignRewardDialog's isSignIn and rewardsInfoList.
 */
package com.lanlatix.weparty.operation.signinreward.dialog

import com.lanlatix.frame.router.RouterInjector

class SignRewardDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as SignRewardDialog).apply {
            // A boolean extra wins; otherwise a string extra is parsed, so "true" gives true; with
            // neither extra, the current value is kept, or false if it is null; with no arguments,
            // isSignIn stays unchanged.
            this.isSignIn = arguments?.let {
                it.getBoolean(
                    "extra_today_is_sign_in",
                    it.getString("extra_today_is_sign_in")?.toBoolean() ?: this.isSignIn ?: false
                )
            } ?: this.isSignIn

            // With no arguments, this sets rewardsInfoList to null.
            this.rewardsInfoList = arguments?.getParcelableArrayList("extra_reward_info")
        }
    }
}

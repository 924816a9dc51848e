/*
 * Router injector that sets userUid from the "extra_uid" argument.
 */
package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.RouterInjector

class CoupleWeeklyRewardFragment_IBinder : RouterInjector {
  override fun inject(target: Any) {
    target as CoupleWeeklyRewardFragment
    // A Long argument wins, then a numeric string; otherwise userUid is kept.
    target.userUid = if (target.arguments != null) target.arguments!!.getLong("extra_uid", target.arguments?.getString("extra_uid")?.toLongOrNull() ?: target.userUid) else target.userUid
  }
}

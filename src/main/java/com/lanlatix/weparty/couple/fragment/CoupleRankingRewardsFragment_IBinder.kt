package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.RouterInjector

/**
 * Path: [com.lanlatix.weparty.couple.fragment.CoupleRankingRewardsFragment]
 */
public class CoupleRankingRewardsFragment_IBinder:RouterInjector {
    /**
     * getLong returns its default only when the key is missing or not a long, so the parsed string
     * value applies there.
     */
    public override fun inject(target: Any) {
        // A failed cast throws ClassCastException; this injector only accepts
        // CoupleRankingRewardsFragment.
        target as CoupleRankingRewardsFragment
        // "extra_uid" as a long, else its string form parsed, else the current userUid
        target.userUid = target.arguments?.getLong("extra_uid",target.arguments?.getString("extra_uid")?.toLongOrNull().let { if(target.arguments==null||target.arguments?.getString("extra_uid")==null||it==null) target.userUid else it })?:target.userUid
    }
}

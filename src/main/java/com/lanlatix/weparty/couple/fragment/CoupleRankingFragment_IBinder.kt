package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.RouterInjector

/**
 * Path: [com.lanlatix.weparty.couple.fragment.CoupleRankingFragment]
 */
public class CoupleRankingFragment_IBinder:RouterInjector {
    /**
     * A String that is not a number, such as "abc", makes toLongOrNull return null, and the
     * existing userUid is kept.
     */
    public override fun inject(target: Any) {
        target as CoupleRankingFragment
        // "extra_uid" as a long, else its string form parsed, else the current userUid
        target.userUid = target.arguments?.getLong("extra_uid",target.arguments?.getString("extra_uid")?.toLongOrNull().let { if(target.arguments==null||target.arguments?.getString("extra_uid")==null||it==null) target.userUid else it })?:target.userUid
    }
}

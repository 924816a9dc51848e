package com.lanlatix.weparty.couple.fragment

import com.lanlatix.frame.router.RouterInjector

/**
 * Path: [com.lanlatix.weparty.couple.fragment.CoupleFragment]
 */
public class CoupleFragment_IBinder:RouterInjector {
    /**
     * Runs on an already created fragment, so the current userUid is the fallback whenever
     * "extra_uid" is absent, not a long, or fails to parse.
     */
    public override fun inject(target: Any) {
        target as CoupleFragment
        // "extra_uid" as a long, else its string form parsed, else the current userUid
        target.userUid = target.arguments?.getLong("extra_uid",target.arguments?.getString("extra_uid")?.toLongOrNull().let { if(target.arguments==null||target.arguments?.getString("extra_uid")==null||it==null) target.userUid else it })?:target.userUid
    }
}

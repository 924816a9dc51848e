package com.lanlatix.weparty.profile.userprofile.profile

import com.lanlatix.frame.router.RouterInjector

class ProfileFragment_IBinder : RouterInjector {

    /**
     * When no arguments bundle is set, or the key holds neither a long nor a parsable string, the
     * existing userUid value is kept.
     */
    override fun inject(target: Any) {
        val fragment = target as ProfileFragment
        // "extra_uid" may be passed either as a long or as a numeric string.
        fragment.userUid = fragment.arguments?.let {
            it.getLong(
                "extra_uid",
                it.getString("extra_uid")?.toLongOrNull() ?: fragment.userUid,
            )
        } ?: fragment.userUid
    }
}

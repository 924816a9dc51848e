/*
 * Fills a CoupleShowcaseDialog's userUid, level and cpUid from its arguments Bundle, and keeps
 * each current value when the arguments or a key are absent.
 */
package com.lanlatix.weparty.couple.showcase

import com.lanlatix.frame.router.RouterInjector

class CoupleShowcaseDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // Throws ClassCastException for any other target, so register this only for
        // CoupleShowcaseDialog.
        target as CoupleShowcaseDialog
        // Extras may arrive as numbers or as strings; the current value is the fallback.
        target.userUid = target.arguments?.getLong("extra_uid",target.arguments?.getString("extra_uid")?.toLongOrNull() ?: target.userUid) ?: target.userUid
        target.level = target.arguments?.getInt("extra_cp_level",target.arguments?.getString("extra_cp_level")?.toIntOrNull() ?: target.level) ?: target.level
        target.cpUid = target.arguments?.getLong("extra_cp_uid",target.arguments?.getString("extra_cp_uid")?.toLongOrNull() ?: target.cpUid) ?: target.cpUid
    }
}

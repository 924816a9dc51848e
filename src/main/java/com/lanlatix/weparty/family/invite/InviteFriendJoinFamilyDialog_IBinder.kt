package com.lanlatix.weparty.family.invite

import com.lanlatix.frame.router.RouterInjector

class InviteFriendJoinFamilyDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as InviteFriendJoinFamilyDialog
        // A numeric string under "family_id" serves as the fallback for the long extra
        target.familyId = target.arguments?.let {
            // The long extra wins; if it is absent, a string that parses as a number is used,
            // otherwise the current familyId stays.
            it.getLong("family_id", (it.getString("family_id"))?.toLongOrNull() ?: target.familyId)
        } ?: target.familyId
    }
}

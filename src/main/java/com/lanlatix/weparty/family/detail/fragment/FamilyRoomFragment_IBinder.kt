package com.lanlatix.weparty.family.detail.fragment

import com.lanlatix.frame.router.RouterInjector

class FamilyRoomFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // A missing or non-numeric value keeps the current familyId, zero by default.
        target as FamilyRoomFragment
        // Prefers a long argument, then a numeric string argument, then the current value.
        target.familyId = target.arguments?.getLong(
            "family_id",
            target.arguments?.getString("family_id")?.toLongOrNull() ?: target.familyId
        ) ?: target.familyId
    }
}

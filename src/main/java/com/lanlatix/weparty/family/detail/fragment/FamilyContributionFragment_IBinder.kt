package com.lanlatix.weparty.family.detail.fragment

import com.lanlatix.frame.router.RouterInjector

class FamilyContributionFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // No string fallback is taken when a long is present; the string is used only if getLong
        // finds no long.
        target as FamilyContributionFragment
        // Prefers a long argument, then a numeric string argument, then the current value.
        target.familyId = target.arguments?.getLong(
            "family_id",
            target.arguments?.getString("family_id")?.toLongOrNull() ?: target.familyId
        ) ?: target.familyId
    }
}

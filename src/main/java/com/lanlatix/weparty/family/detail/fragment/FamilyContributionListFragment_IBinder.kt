package com.lanlatix.weparty.family.detail.fragment

import com.lanlatix.frame.router.RouterInjector

class FamilyContributionListFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // Works only on FamilyContributionListFragment; the cast throws ClassCastException for any
        // other target.
        target as FamilyContributionListFragment
        // Prefers a long argument, then a numeric string argument, then the current value.
        target.familyId = target.arguments?.getLong(
            "family_id",
            target.arguments?.getString("family_id")?.toLongOrNull() ?: target.familyId
        ) ?: target.familyId
    }
}

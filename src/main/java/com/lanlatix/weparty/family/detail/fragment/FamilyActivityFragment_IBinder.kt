package com.lanlatix.weparty.family.detail.fragment

import com.lanlatix.frame.router.RouterInjector

class FamilyActivityFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // An argument of another type under this key leaves familyId unchanged, as does a missing
        // bundle.
        target as FamilyActivityFragment
        // Prefers a long argument, then a numeric string argument, then the current value.
        target.familyId = target.arguments?.getLong(
            "family_id",
            target.arguments?.getString("family_id")?.toLongOrNull() ?: target.familyId
        ) ?: target.familyId
    }
}

package com.lanlatix.weparty.family.detail

import com.lanlatix.frame.router.RouterInjector

class FamilyDetailFragment_IBinder : RouterInjector {

    companion object {
        private const val FAMILY_ID = "family_id"
    }

    override fun inject(target: Any) {
        // Assumes the target is always a FamilyDetailFragment; any other type throws a
        // ClassCastException.
        val fragment = target as FamilyDetailFragment
        // The id may arrive as a long or as a numeric string; the string form is the fallback for the long lookup.
        fragment.familyId =
            fragment.arguments?.getLong(FAMILY_ID, fragment.let {
                // A non-numeric string gives null here, so the fragment keeps its existing
                // familyId.
                it.arguments?.getString(FAMILY_ID)?.toLongOrNull()
            } ?: fragment.familyId) ?: fragment.familyId
    }
}

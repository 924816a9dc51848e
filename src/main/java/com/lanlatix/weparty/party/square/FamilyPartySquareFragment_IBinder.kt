/*
 * Sets FamilyPartySquareFragment.familyId from its arguments: a Long "family_id" first, then a
 * numeric String under that key, else unchanged.
 */
package com.lanlatix.weparty.party.square

import com.lanlatix.frame.router.RouterInjector

public class FamilyPartySquareFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val targetIns = target as FamilyPartySquareFragment
        targetIns.familyId = targetIns.arguments?.getLong("family_id", targetIns.arguments?.getString("family_id")?.toLongOrNull() ?: targetIns.familyId) ?: targetIns.familyId
    }
}

/*
 * Sets FamilyMedalDialog.familyMedal when the Router injects it. If the dialog has arguments, the
 * field takes the Parcelable stored under "family_medal", or null if that is missing or of another
 * type; otherwise it keeps its value.
 */
package com.lanlatix.weparty.family.detail.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.family.data.FamilyMedal

class FamilyMedalDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val result: FamilyMedal?
        val directTarget: FamilyMedalDialog = target as FamilyMedalDialog
        if (directTarget.arguments == null) {
            result = directTarget.familyMedal
        } else {
            result = directTarget.arguments?.getParcelable("family_medal") as? FamilyMedal
        }
        directTarget.familyMedal = result
    }
}

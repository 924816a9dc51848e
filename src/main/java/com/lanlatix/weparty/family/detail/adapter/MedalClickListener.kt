/*
 * Forwards a medal tap, with the tapped medal, to the detail fragment held by the owning
 * FamilyMedalViewBinder.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.View
import com.lanlatix.weparty.module.family.data.FamilyMedal

class MedalClickListener(
    val owner: FamilyMedalViewBinder,
    val medal: FamilyMedal
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.detailFragment.onFamilyMedalClick(medal)
    }
}

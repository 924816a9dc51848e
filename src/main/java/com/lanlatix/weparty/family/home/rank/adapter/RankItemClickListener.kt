/*
 * Reports a click on a top-three rank entry to the binder's fragment with the entry's familyId,
 * and does nothing when the entry is null.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.View
import family.callback.FamilyClickListener
import app.family.model.RankFamilyInfo as FamilyRankInfo

class RankItemClickListener(val item: FamilyRankInfo?, val holder: FamilyTop3RankViewBinder) : View.OnClickListener {
    override fun onClick(v: View?) {
        item?.let {
            (holder.fragment as FamilyClickListener).onFamilyClick(it.familyId)
        }
    }
}

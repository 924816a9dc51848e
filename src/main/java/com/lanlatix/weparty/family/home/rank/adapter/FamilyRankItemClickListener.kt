/*
 * Forwards a rank card tap to the binder's fragment, cast to FamilyClickListener, passing the
 * tapped item's family id.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.View
import family.callback.FamilyClickListener
import app.family.model.FamilyRankInfo

class FamilyRankItemClickListener(val binder: RankCardViewBinder, val item: FamilyRankInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        (binder.fragment as FamilyClickListener).onFamilyClick(item.familyId)
    }
}

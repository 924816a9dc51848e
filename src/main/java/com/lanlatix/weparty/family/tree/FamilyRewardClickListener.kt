/*
 * On click, asks the router for the family reward dialog and shows it over the activity.
 */
package com.lanlatix.weparty.family.tree

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router

class FamilyRewardClickListener(val activity: FamilyRankTreeActivity) : View.OnClickListener {
    /**
     * If the router returns null, nothing is shown and the click is ignored.
     */
    override fun onClick(v: View) {
        (Router.getService("/family/family_reward") as BaseDialogFragment?)?.show(activity.supportFragmentManager)
    }
}

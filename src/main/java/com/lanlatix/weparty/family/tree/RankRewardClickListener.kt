/*
 * On click, gets the rank reward dialog from the router, passes it the weekly family rule URL, and
 * shows it over the activity.
 */
package com.lanlatix.weparty.family.tree

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import app.weburl.WebUrls

class RankRewardClickListener(val activity: FamilyRankTreeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        (Router.getService("/family/rank_reward") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putString("family_reward_rule", WebUrls.familyWeeklyUrl)
            }
            // Arguments are set before show because a fragment's arguments cannot change once it
            // is added.
            show(this@RankRewardClickListener.activity.supportFragmentManager)
        }
    }
}

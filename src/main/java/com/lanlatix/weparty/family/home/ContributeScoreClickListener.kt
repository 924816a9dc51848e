/*
 * Opens the my-contribute-score route from the family home activity whenever the attached view is
 * clicked.
 */
package com.lanlatix.weparty.family.home

import android.view.View
import com.lanlatix.frame.router.Router

class ContributeScoreClickListener(val activity: FamilyHomeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        Router.createRequest(activity, "/family/my_contribute_score").route()
    }
}

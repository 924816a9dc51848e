/*
 * Finishes the rank activity on any click.
 */
package com.lanlatix.weparty.rank

import android.view.View

class FinishActivityClickListener(val activity: RankMainActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}

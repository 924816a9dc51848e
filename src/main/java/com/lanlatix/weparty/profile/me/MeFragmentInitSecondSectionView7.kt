/*
 * Click handler for the settings entry. It reports a button-click event tagged SETTINGS, then
 * routes the activity to the settings screen.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.profile.stat.MeTabStatEvent

internal class MeFragmentInitSecondSectionView7 (
    private val activity: FragmentActivity
    ): (View) -> Unit {
    override fun invoke(it: View) {
        // The event is built and reported before the route request is made.
        MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnParam.set(MeTabStatEvent.Btn.SETTINGS)
        }.report()
        Router.createRequest(activity, "/setting").route()
    }
}

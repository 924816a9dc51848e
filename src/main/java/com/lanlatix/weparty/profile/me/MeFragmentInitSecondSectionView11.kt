/*
 * Click handler that ignores the clicked view and routes the activity to the change-region screen.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router

internal class MeFragmentInitSecondSectionView11(
    private val activity: FragmentActivity
    ): (View) -> Unit {
    override fun invoke(it: View) {
        Router.createRequest(activity, "/changeRegion").route()
    }
}

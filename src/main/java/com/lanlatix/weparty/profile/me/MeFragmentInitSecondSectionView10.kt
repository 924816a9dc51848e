/*
 * Click handler that ignores the clicked view. It routes to the full-screen web page and passes
 * WebUrls.merchantUrl under the extra_url intent extra.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import app.weburl.WebUrls

internal class MeFragmentInitSecondSectionView10 (
    private val activity: FragmentActivity
    ): (View) -> Unit {
    override fun invoke(it: View) {
        Router.createRequest(activity, "/web/full_screen")
            .apply { intent.putExtra("extra_url", WebUrls.merchantUrl) }
            .route()
    }
}

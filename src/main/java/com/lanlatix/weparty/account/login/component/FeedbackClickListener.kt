/*
 * Routes to the feedback page from the activity given at construction.
 */
package com.lanlatix.weparty.account.login.component

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router

class FeedbackClickListener(
    private val activity: FragmentActivity
) : View.OnClickListener {

    /**
     * The view argument is unused; every click sends the same request.
     */
    override fun onClick(v: View?) {
        Router.createRequest(activity, "/feedback").route()
    }

}

/*
 * Wires a title bar so that the back icon closes the hosting activity and the feedback entry
 * routes to "/feedback".
 */
package com.lanlatix.weparty.account.login.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import app.account.ui.FeedbackBarBinding

class LoginTitleComp(lifecycleOwner: LifecycleOwner, val binding: FeedbackBarBinding) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        binding.backIcon.setOnClickListener {
            // The activity is looked up on each click, and the click does nothing when it is null.
            getActivity()?.finish()
        }
        // Returns early when no activity is attached at creation, which leaves the feedback entry
        // without a click listener.
        val activity = getActivity() ?: return
        binding.feedback.setOnClickListener {
            Router.createRequest(activity, "/feedback").route()
        }
    }
}

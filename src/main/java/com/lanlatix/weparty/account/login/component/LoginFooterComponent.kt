/*
 * Wires the login page footer: the back icon closes the activity, and feedback opens the feedback
 * page.
 */
package com.lanlatix.weparty.account.login.component

import app.account.ui.FeedbackBarBinding
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

/**
 * 登录页底部组件
 */
class LoginFooterComponent(
    lifecycleOwner: LifecycleOwner,
    val binding: FeedbackBarBinding
) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        binding.backIcon.setOnClickListener(CloseClickListener(this))
        // The feedback listener is only attached if an activity exists during onCreate; otherwise
        // that button gets no listener.
        getActivity()?.let {
            binding.feedback.setOnClickListener(FeedbackClickListener(it))
        }
    }
}

package com.lanlatix.weparty.account.login.component

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.RoomEvent
import databinding.LoginTitleBinding

/**
 * Title bar of the login screen, with back and feedback buttons.
 */
class LoginTitleComp(lifecycleOwner: LifecycleOwner, val binding: LoginTitleBinding) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        binding.btnBack.setOnClickListener {
            getActivity()?.finish()
        }
        // Without an activity the feedback button gets no listener, so taps on it do nothing.
        val activity = getActivity() ?: return
        binding.btnFeedback.setOnClickListener {
            RoomEvent.build(activity, "/feedback").start()
        }
    }
}

package com.lanlatix.weparty.call

import androidx.activity.viewModels
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.call.viewmodel.CallViewModelFactory
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import resource.ResourceUtils

/**
 * The voice call screen ("/call/chat"). The router's interceptor has joined the call's room before
 * it opens; the binder fills [enterCallInfo] from the route's extras.
 */
class CallActivity : BaseActivity() {

    var enterCallInfo: EnterCallInfo? = null

    /** The user on the other end of the call. */
    val peerUid: Long get() = enterCallInfo?.peerUid ?: 0L

    val callMatchViewModel: CallMatchViewModel by viewModels { CallViewModelFactory() }

    override fun onPreCreate() {
        Router.inject(this)
    }

    /**
     * Asks before ending the call; confirming leaves it.
     */
    fun showEndCallDialog() {
        CommonDialog.createDialog(
            message = ResourceUtils.getString(R.string.call_sure_end_chat),
            onPositive = {
                CoroutineScope(Dispatcher.uiDispatcher).launch {
                    callManager.leaveCall(LeaveCallReason.INITIATIVE, true)
                }
            }
        ).show(supportFragmentManager, "EndCallDialog")
    }
}

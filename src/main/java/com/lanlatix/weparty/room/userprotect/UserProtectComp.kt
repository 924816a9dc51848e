/*
 * Shows a floating help view in the room when a help-request notification arrives, and adds a chat
 * message once when the user has been reported. The current help view is kept in reqHelpFloatView
 * so that only one is in the window at a time. That reference is cleared on pause, on destroy, or
 * when the view removes itself. The report message is gated twice: first by an in-memory flag,
 * then by the timestamp stored in UserProtectPref, compared by UTC day.
 */
package com.lanlatix.weparty.room.userprotect

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.chat.message.BanUserByReportedMsgContent
import app.chat.message.Message2
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.module.headline.HeadlineModule
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.module.userprotect.data.UserReqHelpNotify
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

/**
 * 用户被举报的时候，展示tips
 *
 * 收到用户求助的通知 展示悬浮窗内容
 */
class UserProtectComp(lifecycleOwner: LifecycleOwner) :
    BaseRoomComp(lifecycleOwner) {

    /**
     * Scoped to the activity's viewModelStore, so messages go to the chat model shared with the
     * room; activity!! throws if there is no activity at first access.
     */
    private val chatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        storeProducer = { activity!!.viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    private val userProtectModel by lazyNone {
        UserProtectModule.createDialog(host)
    }

    private val headlineViewModel by lazyNone {
        HeadlineModule.getHeadlineView(host)
    }

    /**
     * Once true, later report notifications are ignored for the rest of this component's life,
     * even past midnight.
     */
    private var reportedToday = false

    /**
     * Non-null only while a help view is added to the window manager.
     */
    private var reqHelpFloatView: UserReqHelpFloatView? = null

    override fun onDestroy() {
        super.onDestroy()
        reqHelpFloatView?.let {
            WindowManagerProxy.getModeWindowManager().removeView(it, "")
        }
        reqHelpFloatView = null
    }

    /**
     * Removing on pause means a notification arriving after resume builds a fresh view.
     */
    override fun onPause() {
        super.onPause()
        reqHelpFloatView?.apply {
            WindowManagerProxy.getModeWindowManager().removeView(this, "")
        }
        reqHelpFloatView = null
    }

    /**
     * Whether the last report time falls on the current day (days counted in UTC).
     */
    private fun isLastReportToday(): Boolean {
        // 86400000 ms is one day, so integer division gives the UTC day index; 86,399,999 and
        // 86,400,000 fall on days 0 and 1. The stored default 0L is day 0, so it never matches
        // today.
        val today = System.currentTimeMillis() / 86400000L
        return today == UserProtectPref.lastUserBeReportTime / 86400000L
    }

    override fun observeViewModel() {
        userProtectModel?.getLiveData()?.observe(
            this, Observer {
                // Notifications arriving while a view is shown are dropped.
                if (reqHelpFloatView == null) {
                    val floatView = UserReqHelpFloatView(UserReqHelpFloatData(it as UserReqHelpNotify))
                    reqHelpFloatView = floatView
                    WindowManagerProxy.getModeWindowManager().addView(floatView)
                    // Clearing the reference lets the next notification show a new view.
                    floatView.setOnSelfRemovedCallback {
                        reqHelpFloatView = null
                    }
                }
            }
        )
        headlineViewModel?.broadcastNotifyLiveData()?.observe(
            this, Observer {
                if (!reportedToday) {
                    // A null userReportedNotify does nothing and leaves the flag unset.
                    it.userReportedNotify?.apply {
                        if (!isLastReportToday()) {
                            reportedToday = true
                            // Storing now makes later reports on the same UTC day skip, even in
                            // new component instances; an unknown reasonType passes a null reason
                            // text.
                            UserProtectPref.lastUserBeReportTime = System.currentTimeMillis()
                            // 用户被举报
                            chatMessageViewModel.addMessage(
                                Message2(
                                    MessageType.BAN_USER_BY_REPORTED).apply { content =
                                    BanUserByReportedMsgContent(
                                        uid,
                                        name,
                                        ReportReason.findReasonByValue(reasonType)?.reportReasonDesc
                                    )
                                }
                            )
                        }
                    }
                }
            }
        )
    }
}

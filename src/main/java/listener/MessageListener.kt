package listener

import app.im.session.SessionListItemData
import app.im.session.UnreadCommonMessageInfo
import com.lanlatix.frame.frame.FrameState

/**
 * Listener of the message manager: the session list, new messages, unread counts and the group
 * mute state. Every call has an empty default, so a listener overrides only what it needs.
 */
interface MessageListener : FrameState {
    fun onSessionListChanged(sessionList: List<SessionListItemData>) {}

    fun onNewMessage(sessionInfo: SessionListItemData) {}

    fun onNewGroupMessage(sessionInfoList: List<SessionListItemData>) {}

    fun onAllUnReadMsgCountChanged(count: Int) {}

    fun onAllUnReadCommonMsgCountChanged(count: Int) {}

    fun onUnreadCommonMessageInfoList(list: List<UnreadCommonMessageInfo>) {}

    fun onMuteStatusChanged(isAllMuted: Boolean) {}
}

/*
 * Callback interface extending FrameState that reports mute changes, a notice text for a uid, and
 * a uid-to-nickname map.
 */
package app.avatar.api

import com.lanlatix.frame.frame.FrameState

interface ProfileListener : FrameState {
    /**
     * 纯静音状态发生变化
     */
    fun onMuteChanged(isMic: Boolean)

    /**
     * 通知刷新提示语
     */
    fun onNoticeReceived(uid: Long, txt: String)

    /**
     * 用户昵称
     */
    fun onUserNamesUpdated(names: Map<Long, String>)
}

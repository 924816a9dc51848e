/*
 * Inside runInMain, builds one MemberSpeaking per speakingMicUids entry, each marked speaking with
 * its seat index and uid.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import room.notify.MemberSpeaking

/**
 * 恢复麦位说话状态：把记录中正在说话的麦位重新通知给监听者
 */
internal fun WPSeatController.recoverMicSeatSpeaking() = runInMain {
    val speakingList = ArrayList<MemberSpeaking>(speakingMicUids.size).apply {
        speakingMicUids.forEach { (micIndex, uid) ->
            add(MemberSpeaking(micIndex, true, uid))
        }
    }
    // An empty record sends nothing, so listeners never receive an empty list here.
    if (speakingList.isNotEmpty()) {
        listeners.notifyListeners(MemberSpeakingNotifier(speakingList))
    }
}

/*
 * Suspend action that reports the super mic state to listeners, then runs the seat change
 * notification in the controller's context, then starts speaking-state recovery in a new
 * coroutine.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 获取所有麦位信息Action
 */
internal class MicSeatsInfoAction(private val controller: WPSeatController) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hasSuperMic = controller.micSeats.containsKey(MicIndex.SUPER_MIC.index)
        // With no entry both flags are false; otherwise the seat's isSuperMic() decides.
        val isSuperMicOn = controller.micSeats[MicIndex.SUPER_MIC.index]?.isSuperMic() ?: false
        controller.listeners.dispatch(SuperMicSwitchChangedAction(hasSuperMic, isSuperMicOn))
        // withContext suspends until this finishes, so recovery starts only afterwards.
        withContext(controller.coroutineContext, NotifyMicSeatsChangedAction(controller))
        // 恢复麦位说话状态
        controller.launch(block = RecoverMicSeatSpeakingAction(controller))
    }
}

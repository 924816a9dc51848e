/*
 * Asks the session view model to update the read offset every five seconds, for as long as the
 * given coroutine scope stays active.
 */
package com.lanlatix.weparty.message.sessiondetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class GroupSessionDetailActivityLoopUpdateReadOffset(
    private val activity: GroupSessionDetailActivity
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            try {
                activity.sessionDetailViewModel.updateReadOffset()
            } catch (e: Exception) {
                // a failed update is simply retried on the next round
            }

            // The delay sits outside the try, so cancelling the scope during the wait ends the
            // loop.
            delay(5000L)
        }
    }
}

/*
 * Clears the showing flag, dismisses and drops the current dialog on the UI dispatcher, then asks
 * for the next notice dialog.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext

internal suspend fun CoupleManager.onReadReleaseNotifyClick() {
    isShowingNextNotice.set(false)
    withContext(Dispatcher.uiDispatcher) {
        dialog?.dismiss()
        dialog = null
    }
    showNextCoupleNoticeDialog()

}

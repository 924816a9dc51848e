/*
 * Asks for confirmation before closing the music player by showing a centered dialog with a
 * shut-down button. On confirmation it stops playback through the component's shared view model
 * and reports a close statistic event.
 */
package com.lanlatix.weparty.music.view

import android.os.SystemClock
import android.view.Gravity
import android.view.View
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.music.R
import com.lanlatix.weparty.module.music.stat.MusicStatEvent
import resource.ResourceUtils

class CloseButtonClickListener(val comp: MusicControlComp) : View.OnClickListener {
    override fun onClick(view: View) {
        val title = ResourceUtils.getString(R.string.music_close_tip)
        val shutDown = ResourceUtils.getString(com.lanlatix.weparty.R.string.common_shut_down)
        CommonDialog.createDialog(
            null, null, title, Gravity.CENTER, shutDown,
            {
                comp.musicViewModel.stop()

                MusicStatEvent(CommonEventValue.Action.CLOSE).apply {
                    // Duration is the current elapsedRealtime minus the stored
                    // MusicStatEvent.sequence, so it is only meaningful if sequence was recorded
                    // on the same clock.
                    durationKey.value = SystemClock.elapsedRealtime() - MusicStatEvent.sequence
                    report()
                }
            },
            true, null, {}, true, false, null, false, null, true,
            CommonThemeColor.WHITE.value, 0, null, 0, null, 0, 0, false, 0L
        ).show(comp.fragmentManager, "MusicCloseDialog")
    }
}

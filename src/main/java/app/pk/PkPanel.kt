/*
 * Contract for a panel that shows PKInfoData, takes caller-supplied callbacks for its touch and
 * toggle events, and reports whether it is running.
 */
package app.pk

import android.view.MotionEvent
import com.lanlatix.weparty.norvovo.data.PKInfoData

interface PkPanel {
    fun bindInfo(info: PKInfoData)

    fun setCollapseLongPress(block: (MotionEvent) -> Unit)

    fun setOwnerAvatarClick(block: () -> Unit)

    fun setOtherAvatarClick(block: () -> Unit)

    fun setEntranceClick(block: () -> Unit)

    fun setOnToggleListener(block: (Boolean) -> Unit)

    fun isRunning(): Boolean
}

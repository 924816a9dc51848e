/*
 * Declares the callback for a headline's right button, given its notify type and an optional
 * Bundle.
 */
package app.headline

import android.os.Bundle

import com.lanlatix.weparty.module.room.data.RoomNotifyType

interface HeadlineRightClickListener {
    fun onHeadlineRightBtnClick(type: RoomNotifyType, body: Bundle?)
}

/*
 * Click listener that first clears the chat's input panel, then opens the media picker tagged
 * source_message with MediaType.ALL as its mode.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.imageselect.model.MediaType

class SessionDetailImageClickListener(val activity: SessionDetailActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        // 隐藏键盘
        activity.setInputKeyboardType(SessionDetailActivity.InputKeyboardType.NONE)
        activity.selectMediaObserver.launchMediaSelect(
            "source_message", null, mode = MediaType.ALL)
    }
}

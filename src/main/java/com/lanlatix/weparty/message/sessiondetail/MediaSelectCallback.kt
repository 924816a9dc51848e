/*
 * Handles media picked through ImageSelectHelper on the session detail screen. A pick from the
 * background-edit source with a non-null path updates the theme. Any other non-empty path is sent
 * as an image or video message after a loading dialog is shown. Other media types and empty paths
 * are dropped.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.weparty.imageselect.ImageSelectHelper
import com.lanlatix.weparty.imageselect.model.MediaType
import com.lanlatix.weparty.message.theme.SessionDetailThemeViewModel
import com.lanlatix.weparty.module.message.data.MessageType

class MediaSelectCallback (
    val activity: SessionDetailActivity,
    launcher: ActivityResultRegistry
) : ImageSelectHelper(launcher, "session_detail_media") {
    override fun onImageSelected(source: String, path: String?, uri: String?, type: MediaType) {
        with(activity) {
            // A background-edit pick with a null path fails this test and then fails the
            // empty-path test, so it does nothing.
            if (source == "source_edit_session_detail_bg" && path != null) {
                themeViewModel.updateTheme(path)
            } else if (!path.isNullOrEmpty()) {
                when (type) {
                    MediaType.IMAGE -> {
                        showLoadingDialog()
                        sessionDetailViewModel.sendMediaMessage(path, fromScene, MessageType.IMAGE)
                    }
                    MediaType.VIDEO -> {
                        showLoadingDialog()
                        sessionDetailViewModel.sendMediaMessage(path, fromScene, MessageType.VIDEO)
                    }
                    else -> {}
                }
            }
        }
    }
}

/*
 * A DownloadError carrying the localized room_open_chat_for_mic_and_admin string, which is
 * resolved each time an instance is created.
 */
package com.lanlatix.weparty.room.chat.data

import app.common.base.DownloadError
import com.lanlatix.weparty.room.R
import resource.ResourceUtils

class ChatOpenForMicAndAdminError :
    DownloadError(ResourceUtils.getString(R.string.room_open_chat_for_mic_and_admin))

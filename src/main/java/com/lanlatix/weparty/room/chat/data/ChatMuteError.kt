/*
 * A DownloadError whose message is the localized room_chat_close string, looked up whenever one is
 * constructed.
 */
package com.lanlatix.weparty.room.chat.data

import app.common.base.DownloadError
import com.lanlatix.weparty.room.R
import resource.ResourceUtils

class ChatMuteError :
    DownloadError(ResourceUtils.getString(R.string.room_chat_close))

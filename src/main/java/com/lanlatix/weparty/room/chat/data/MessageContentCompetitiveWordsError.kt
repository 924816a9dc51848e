/*
 * A DownloadError subclass with no message, which callers tell apart by its class.
 */
package com.lanlatix.weparty.room.chat.data

import app.common.base.DownloadError

class MessageContentCompetitiveWordsError : DownloadError()

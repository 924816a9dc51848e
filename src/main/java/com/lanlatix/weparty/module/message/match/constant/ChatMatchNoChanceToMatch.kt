/*
 * Adds nothing to DownloadError, so callers tell this chat-match failure apart by its class alone.
 */
package com.lanlatix.weparty.module.message.match.constant

import app.common.base.DownloadError

class ChatMatchNoChanceToMatch : DownloadError()

/*
 * A DownloadError subclass built with no arguments, adding no fields or behaviour.
 */
package com.lanlatix.weparty.message.constant

import app.common.base.DownloadError

class MessageNoMoreNewError : DownloadError()

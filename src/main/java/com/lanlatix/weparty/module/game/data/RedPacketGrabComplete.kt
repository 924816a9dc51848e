/*
 * A download error subclass built without a message argument.
 */
package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError

class RedPacketGrabComplete : DownloadError()

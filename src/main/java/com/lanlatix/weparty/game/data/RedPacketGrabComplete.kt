/*
 * Marker error that subclasses DownloadError and takes no arguments.
 */
package com.lanlatix.weparty.game.data

import app.common.base.DownloadError

class RedPacketGrabComplete : DownloadError()

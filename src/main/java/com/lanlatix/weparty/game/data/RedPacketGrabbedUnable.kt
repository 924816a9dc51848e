/*
 * Marker error that subclasses DownloadError and is created without a message.
 */
package com.lanlatix.weparty.game.data

import app.common.base.DownloadError

class RedPacketGrabbedUnable : DownloadError()

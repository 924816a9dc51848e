/*
 * Error whose message is looked up from a string resource when it is constructed.
 */
package com.lanlatix.weparty.game.data

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.game.export.R

class RedPacketHasGrabbed : DownloadError(msg = ResourceUtils.getString(R.string.game_red_packet_has_grabbed))

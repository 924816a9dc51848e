package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError
import resource.string
import com.lanlatix.weparty.R

/**
 * 您已经抢过啦异常
 */
class RedPacketHasGrabbed : DownloadError(string(R.string.game_red_packet_has_grabbed))

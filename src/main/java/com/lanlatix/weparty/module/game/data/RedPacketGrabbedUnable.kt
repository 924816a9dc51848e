package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError

/**
 * 无法抢红包异常
 */
class RedPacketGrabbedUnable : DownloadError()

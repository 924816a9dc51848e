package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.resString

/**
 * 游戏配置信息缺失！
 */
class GameInfoLostError : DownloadError(R.string.game_info_lost_error.resString())

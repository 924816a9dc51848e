package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.resString

/**
 * 游戏正在下载中
 */
class GameDownloadingError : DownloadError(R.string.game_downloading_tips.resString())

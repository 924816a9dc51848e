package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.resString

/**
 * 加载游戏失败
 */
class GameDownloadError : DownloadError(R.string.game_download_error.resString())

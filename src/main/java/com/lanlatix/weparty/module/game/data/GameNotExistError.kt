package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.resString

/**
 * 游戏不存在
 */
class GameNotExistError : DownloadError(R.string.game_not_exist_error.resString())

package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.resString

/**
 * 客户端版本过老，还能进游戏
 */
class GameAppVersionOldCanPlayGameError : DownloadError(R.string.game_app_version_old_can_play_game_error.resString())

package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.resString

/**
 * 游戏版本信息不匹配
 */
class GameVersionNotMatchError : DownloadError(R.string.game_version_not_match_error.resString())

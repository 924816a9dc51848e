package com.lanlatix.weparty.module.game.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.resString

/**
 * 客户端版本过老，需要升级才能进游戏
 */
class GameAppVersionOldNeedUpgradeError : DownloadError(R.string.game_app_version_old_need_upgrade_error.resString())

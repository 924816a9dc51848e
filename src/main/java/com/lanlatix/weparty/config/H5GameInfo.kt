/*
 * Pairs a game's local version.txt data with its fetched remote config.
 */
package com.lanlatix.weparty.config

import app.game.model.GameVersion

data class H5GameInfo(
    /**
     * 本地游戏资源版本信息
     */
    val localVersion: GameVersion?,
    /**
     * 远程游戏资源版本信息
     */
    val remoteVersion: GameVersionConfig?
)

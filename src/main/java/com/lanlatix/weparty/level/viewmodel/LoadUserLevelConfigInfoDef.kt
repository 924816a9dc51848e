/*
 * Suspending shortcut on LevelViewModel that requests the user level config from its HTTP service.
 */
package com.lanlatix.weparty.level.viewmodel

internal suspend inline fun LevelViewModel.loadUserLevelConfigInfoDef() = levelHttpService.getUserLevelConfig()

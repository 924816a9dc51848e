/*
 * Suspending shortcut that fetches a user's level info through the level manager.
 */
package com.lanlatix.weparty.level.viewmodel

import com.lanlatix.weparty.level.manager.getLevelManager

internal suspend inline fun loadLevelInfoDef(uid: Long) = getLevelManager().getLevelInfo(uid)

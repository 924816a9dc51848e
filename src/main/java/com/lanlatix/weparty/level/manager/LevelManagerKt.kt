/*
 * Exposes the single LevelManagerApi and creates LevelManager only on first access.
 */
package com.lanlatix.weparty.level.manager

val levelManager: LevelManagerApi by lazy { LevelManager() }

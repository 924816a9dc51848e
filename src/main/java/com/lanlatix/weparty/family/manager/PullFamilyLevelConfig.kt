/*
 * Suspending helper that has the given manager refresh its family level config.
 */
package com.lanlatix.weparty.family.manager

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.pullFamilyLevelConfig(manager: FamilyManager) {
    manager.getFamilyLevelConfig()
}

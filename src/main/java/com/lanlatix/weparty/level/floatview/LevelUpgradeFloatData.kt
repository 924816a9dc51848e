/*
 * Wraps a level-up notify as a TypedItem of type "level_upgrade_headline" with count 2.
 */
package com.lanlatix.weparty.level.floatview

import app.bonus.typed.TypedItem
import app.torbetia.CongratulateUserLevelUpNotify

class LevelUpgradeFloatData(
    val notify: CongratulateUserLevelUpNotify
) : TypedItem {

    override val type: String = "level_upgrade_headline"
    override val count: Int = 2
}

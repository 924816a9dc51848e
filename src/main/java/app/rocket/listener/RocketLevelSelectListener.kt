/*
 * Single-method callback that is handed a selected RocketLevel.
 */
package app.rocket.listener

import com.lanlatix.weparty.module.game.rocket.RocketLevel

interface RocketLevelSelectListener {

    fun onLevelRocketSelected(level: RocketLevel)
}

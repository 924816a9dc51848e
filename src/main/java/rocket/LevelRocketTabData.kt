package rocket

import com.lanlatix.weparty.module.game.rocket.RocketLevel

/**
 * One level tab of the rocket panel: its rocket level and whether it is the one selected.
 */
class LevelRocketTabData(val level: RocketLevel, var isSelected: Boolean = false)

package com.lanlatix.weparty.game.rocket.floatview

import app.bonus.typed.TypedItem
import app.rocket.RocketUpgradeNotify

/**
 * A rocket upgrade shown as a headline float view (FloatViewFactory's "rocket_headline").
 */
class RocketHeadlineInfo(val notify: RocketUpgradeNotify) : TypedItem {

    override val type: String = "rocket_headline"

    override val count: Int = 1
}

/*
 * Reports a click on a level tab to the adapter's listener, passing the item's level.
 */
package com.lanlatix.weparty.game.rocket.adapter

import android.view.View
import rocket.LevelRocketTabData

class LevelRocketClickListener(
    private val adapter: RocketTabAdapter, val item: LevelRocketTabData
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onLevelRocketSelected(item.level)
    }
}

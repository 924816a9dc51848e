/*
 * Switches the holder's banner to item index 1, passing true, when run.
 */
package com.lanlatix.weparty.game.rocket.adapter

class HolderActionRunnable(
    private val holder: RecordAdapter.RecordViewHolder
) : Runnable {
    override fun run() {
        holder.binding.banner.setCurrentItem(1, true)
    }
}

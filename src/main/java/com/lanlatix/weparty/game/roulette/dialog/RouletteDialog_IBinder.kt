package com.lanlatix.weparty.game.roulette.dialog

import com.lanlatix.frame.router.RouterInjector

class RouletteDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as RouletteDialog
        // A long argument wins; otherwise a string-encoded id, then the current value
        dialog.roomId = dialog.arguments?.run {
            // With no arguments bundle the existing roomId is kept unchanged; with a bundle but no
            // id anywhere, it becomes 0.
            getLong("extra_room_id", getString("extra_room_id")?.toLongOrNull() ?: dialog.roomId ?: 0L)
        } ?: dialog.roomId
    }
}

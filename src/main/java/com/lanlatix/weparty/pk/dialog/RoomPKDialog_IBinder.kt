package com.lanlatix.weparty.pk.dialog

import com.lanlatix.frame.router.RouterInjector

class RoomPKDialog_IBinder : RouterInjector {
    // Reads the room id from the dialog's arguments, falling back to the current value.
    override fun inject(target: Any) {
        val fragment = target as RoomPKDialog
        val bundle = fragment.arguments
        // A string-typed id is accepted too; otherwise the current roomId, else 0, is the
        // fallback.
        val value =
            bundle
                ?.getString("extra_room_id")
                ?.toLongOrNull()
                ?: fragment.roomId
                ?: 0L
        // A long-typed argument wins over the fallback; with no arguments roomId stays as it was.
        fragment.roomId =
            bundle?.getLong(
                "extra_room_id",
                value,
            ) ?: fragment.roomId
    }
}

package com.lanlatix.weparty.store.roomuserinfocard

import com.lanlatix.frame.router.RouterInjector

public class RoomUserInfoCardReviewDialog_IBinder : RouterInjector {

    public override fun inject(target: Any) {
        val receiver = target as RoomUserInfoCardReviewDialog
        var arguments = receiver.arguments
        // A string "true" or "false" under this key is honoured as the default, since getBoolean
        // returns the default for non-boolean values.
        receiver.isInUse = if (arguments != null) {
            // A string extra, when present, decides the default for the boolean lookup
            val defaultValue = arguments.getString("extra_resource_used_btn_statue")?.toBoolean()
                ?: (receiver.isInUse ?: false)
            arguments.getBoolean("extra_resource_used_btn_statue", defaultValue)
        } else {
            receiver.isInUse
        }
        arguments = receiver.arguments
        // A numeric string extra becomes the default and an int extra wins over it; a non-numeric
        // string falls back to the current scene, then to 0.
        receiver.scene = if (arguments != null) {
            // A string extra, when present and numeric, decides the default for the int lookup
            val defaultValue = arguments.getString("extra_scene")?.toIntOrNull()
                ?: receiver.scene ?: 0
            arguments.getInt("extra_scene", defaultValue)
        } else {
            receiver.scene
        }
    }
}

/*
 * Sets the dialog's mode flag from its arguments bundle.
 */
package com.lanlatix.weparty.room.lock.dialog

import com.lanlatix.frame.router.RouterInjector

/**
 * Fills [SetRoomPasswordDialog.isChangeRoomPassword] from the dialog's arguments.
 */
class SetRoomPasswordDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as SetRoomPasswordDialog
        // A Boolean argument wins. If the key holds a String, getBoolean falls back to the
        // default, which parses it, so "true" gives true. Otherwise the current value or false is
        // used, and with no arguments the field stays unchanged.
        dialog.isChangeRoomPassword = dialog.arguments?.getBoolean(
            "extra_is_change_password",
            dialog.arguments?.getString(
                "extra_is_change_password"
            )?.toBoolean() ?: dialog.isChangeRoomPassword ?: false,
        ) ?: dialog.isChangeRoomPassword
    }
}

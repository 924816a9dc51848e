package com.lanlatix.weparty.room.anchor.dialog

import com.lanlatix.frame.router.RouterInjector

class HighPotentialTipDialog_IBinder : RouterInjector {

    override fun inject(target: Any) {
        // Takes the avatar from the arguments, keeping the current value when it is absent.
        target as HighPotentialTipDialog
        val extras = target.arguments
        // A missing extra or null arguments keeps any avatar set directly on the dialog.
        target.avatar = extras?.getString("extra_user_avatar") ?: target.avatar
    }
}

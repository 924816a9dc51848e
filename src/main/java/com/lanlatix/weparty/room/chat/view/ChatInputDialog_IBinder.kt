/*
 * Copies router arguments into a ChatInputDialog, keeping the dialog's current values for any
 * missing key.
 */
package com.lanlatix.weparty.room.chat.view

import com.lanlatix.frame.router.RouterInjector

class ChatInputDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as ChatInputDialog
        var bundle = target.arguments
        // A long is read first; if it is absent, a string form is parsed, and a non-numeric string
        // keeps the current atUid.
        target.atUid = if (null != bundle) bundle.getLong("extra_at_uid", bundle.getString("extra_at_uid")?.toLongOrNull() ?: target.atUid) else target.atUid
        bundle = target.arguments
        target.atName = bundle?.getString("extra_at_name") ?: target.atName
    }
}

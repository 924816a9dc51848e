/*
 * Returns a new MessageViewModelFactory on every call, so no factory instance is shared between
 * calls.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory

object SessionDetailThemeViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return MessageViewModelFactory()
    }
}

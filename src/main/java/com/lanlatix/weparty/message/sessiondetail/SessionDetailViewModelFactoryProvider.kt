/*
 * Returns a new MessageViewModelFactory each time it is invoked; no instance is cached between
 * calls.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory

internal class SessionDetailViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return MessageViewModelFactory()
    }
}

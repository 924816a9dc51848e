/*
 * Creates a new MessageViewModelFactory on every invocation. The object holds no state, so nothing
 * is reused between calls.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory

private object SessionDetailMessageViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = MessageViewModelFactory()
}

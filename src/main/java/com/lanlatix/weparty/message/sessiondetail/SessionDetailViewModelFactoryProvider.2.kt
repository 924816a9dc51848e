/*
 * A stateless object that returns a freshly constructed MessageViewModelFactory each time it is
 * invoked.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory

private object SessionDetailViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = MessageViewModelFactory()
}

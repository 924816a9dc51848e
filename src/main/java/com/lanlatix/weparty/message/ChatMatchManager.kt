package com.lanlatix.weparty.message

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel

/**
 * The chat match state other screens show (the room list's chat match entry): the chat match view
 * model of an owner, one per owner, over the process-wide chat match manager.
 */
object ChatMatchManager {
    fun getViewModel(owner: ViewModelStoreOwner): ChatMatchViewModel? =
        ViewModelProvider(owner)[ChatMatchViewModel::class.java]
}

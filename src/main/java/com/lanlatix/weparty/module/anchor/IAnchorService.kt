/*
 * Contract for observing anchor messages tied to a ViewModelStoreOwner and for resetting anchor
 * state.
 */
package com.lanlatix.weparty.module.anchor

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import app.anchor.reply.AnchorMessageSource

interface IAnchorService : ServiceProvider<IAnchorService> {
    fun observeAnchorState(owner: ViewModelStoreOwner): AnchorMessageSource?
    fun resetAnchor()
}

/*
 * Implements IAnchorService by handing out AnchorViewModel instances as message sources and by
 * clearing the shared, lazily created anchorManager.
 */
package com.lanlatix.weparty.anchor

import app.anchor.reply.AnchorMessageSource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.anchor.manager.anchorManager
import com.lanlatix.weparty.anchor.viewmodel.AnchorViewModel
import com.lanlatix.weparty.anchor.viewmodel.AnchorViewModelFactory
import com.lanlatix.weparty.module.anchor.IAnchorService

class AnchorServiceImpl : IAnchorService {

    override fun getService(): ServiceProvider<IAnchorService> {
        return this
    }

    override fun observeAnchorState(owner: ViewModelStoreOwner): AnchorMessageSource {
        // Returns the view model held in the owner's store, so repeated calls with one owner share
        // one instance and the factory runs only on first access.
        return ViewModelProvider(owner, AnchorViewModelFactory()).get(AnchorViewModel::class)
    }

    override fun resetAnchor() {
        anchorManager.value.clear()
    }
}

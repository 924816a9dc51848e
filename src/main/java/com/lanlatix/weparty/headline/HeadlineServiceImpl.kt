/*
 * Acts as its own service provider and gives each caller a HeadlineViewModel, built by
 * HeadlineViewModelFactory, as the HeadlineView.
 */
package com.lanlatix.weparty.headline

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.headline.viewmodel.HeadlineViewModel
import com.lanlatix.weparty.headline.viewmodel.HeadlineViewModelFactory
import com.lanlatix.weparty.module.headline.IHeadlineService
import headline.HeadlineView

class HeadlineServiceImpl : IHeadlineService {

    override fun getService(): ServiceProvider<IHeadlineService> = this

    override fun getHeadlineView(owner: ViewModelStoreOwner): HeadlineView {
        // ViewModelProvider reuses the model already in this owner's store, so calls with the same
        // owner return one instance.
        return ViewModelProvider(
            owner,
            HeadlineViewModelFactory(),
        )[HeadlineViewModel::class]
    }

}

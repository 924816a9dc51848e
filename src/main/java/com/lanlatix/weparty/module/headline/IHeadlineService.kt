/*
 * Contract for the headline feature: returns a HeadlineView for a given ViewModelStoreOwner, or
 * null.
 */
package com.lanlatix.weparty.module.headline

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import headline.HeadlineView

interface IHeadlineService : ServiceProvider<IHeadlineService>{
    fun getHeadlineView(owner: ViewModelStoreOwner): HeadlineView?
}

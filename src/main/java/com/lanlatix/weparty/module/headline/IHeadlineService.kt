package com.lanlatix.weparty.module.headline

import androidx.lifecycle.ViewModelStoreOwner as ssS55_2
import com.lanlatix.frame.aab.ServiceProvider
import headline.HeadlineView

/**
 * Callers must handle a null view, since the fallback implementation always returns null.
 */
interface IHeadlineService : ServiceProvider<IHeadlineService>{
    fun getHeadlineView(owner: ssS55_2): HeadlineView?
}

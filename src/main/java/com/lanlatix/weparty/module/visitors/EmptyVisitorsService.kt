/*
 * A no-op IVisitorsService: it exposes no provider and yields no VisitorsController, so callers
 * must handle a null result.
 */
package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import controller.VisitorsController

class EmptyVisitorsService : IVisitorsService {

    override fun getService(): ServiceProvider<IVisitorsService>? =
        null

    override fun getVisitors(owner: ViewModelStoreOwner): VisitorsController? {
        return null
    }
}

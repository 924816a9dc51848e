package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.ViewModelStoreOwner as ssS55_2
import com.lanlatix.frame.aab.ServiceProvider
import controller.VisitorsController

class EmptyVisitorsService : IVisitorsService {

    override fun getService(): ServiceProvider<IVisitorsService>? =
        null

    /**
     * Always null: the visitors feature is absent while this placeholder is active.
     */
    override fun getVisitors(owner: ssS55_2): VisitorsController? {
        return null
    }
}

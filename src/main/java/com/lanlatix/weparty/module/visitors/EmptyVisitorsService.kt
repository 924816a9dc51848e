package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.ssS55_2
import com.lanlatix.frame.aab.ServiceProvider
import controller.VisitorsController

class EmptyVisitorsService : IVisitorsService {

    override val service: ServiceProvider<*>?
        get() = null

    /**
     * Always null: the visitors feature is absent while this placeholder is active.
     */
    override fun getVisitors(owner: ssS55_2): VisitorsController? {
        return null
    }
}

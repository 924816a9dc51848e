/*
 * Exposes the visitors module as a service that returns itself as its provider and hands out a
 * VisitorsViewModel scoped to the given owner, so callers sharing an owner share one instance.
 */
package com.lanlatix.weparty.visitors

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.visitors.IVisitorsService
import com.lanlatix.weparty.visitors.viewmodel.VisitorsViewModel
import controller.VisitorsController

class VisitorsServiceImpl : IVisitorsService {

    override fun getService(): ServiceProvider<IVisitorsService> {
        return this
    }

    override fun getVisitors(owner: ViewModelStoreOwner): VisitorsController {
        return ViewModelProvider(owner)[VisitorsViewModel::class.java]
    }
}

/*
 * Singleton facade registered under the name "visitors" that implements IVisitorsService itself by
 * forwarding each call to whatever service the BaseDynamicModule base returns from getService();
 * emptyService() gives that base an EmptyVisitorsService.
 */
package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import controller.VisitorsController

object VisitorsModule : BaseDynamicModule<IVisitorsService>(IVisitorsService::class), IVisitorsService {

    override fun getModuleName(): String {
        return "visitors"
    }

    override fun emptyService() = EmptyVisitorsService()

    override fun getVisitors(owner: ViewModelStoreOwner): VisitorsController? {
        return getService().getVisitors(owner)
    }
}

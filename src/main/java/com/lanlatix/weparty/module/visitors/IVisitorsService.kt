/*
 * Contract for getting a VisitorsController scoped to a ViewModelStoreOwner; the nullable return
 * lets implementations such as EmptyVisitorsService supply none.
 */
package com.lanlatix.weparty.module.visitors

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import controller.VisitorsController

interface IVisitorsService : ServiceProvider<IVisitorsService> {

    fun getVisitors(owner: ViewModelStoreOwner): VisitorsController?
}

/*
 * A singleton that stands in for the headline service: it names its module "headline", supplies a
 * fallback whose methods all return null, and forwards view requests to whatever getService()
 * yields.
 */
package com.lanlatix.weparty.module.headline

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import headline.HeadlineView

object HeadlineModule : BaseDynamicModule<IHeadlineService>(IHeadlineService::class), IHeadlineService {
    override fun emptyService(): ServiceProvider<IHeadlineService> {
        return object : IHeadlineService {
            override fun getService(): ServiceProvider<IHeadlineService>? = null

            override fun getHeadlineView(owner: ViewModelStoreOwner): HeadlineView? = null

        }
    }

    override fun getModuleName(): String {
        return "headline"
    }

    override fun getHeadlineView(owner: ViewModelStoreOwner): HeadlineView? {
        // register() is called on every request, ahead of getService().
        register()
        return getService().getHeadlineView(owner)
    }

}

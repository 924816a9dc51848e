package com.lanlatix.weparty.module.headline

import androidx.lifecycle.ViewModelStoreOwner as ssS55_2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import headline.HeadlineView

/**
 * Serves as both the module loader and a facade; every call is forwarded to whatever service
 * getService() returns.
 */
object HeadlineModule : BaseDynamicModule<IHeadlineService>(IHeadlineService::class), IHeadlineService {
    override fun emptyService(): ServiceProvider<IHeadlineService> {
        // Fallback used while the real service is unavailable: it returns null for every view.
        return object : IHeadlineService {
            override fun getService(): ServiceProvider<IHeadlineService>? = null

            override fun getHeadlineView(owner: ssS55_2): HeadlineView? = null

        }
    }

    override fun getModuleName(): String {
        return "headline"
    }

    override fun getHeadlineView(owner: ssS55_2): HeadlineView? {
        // Registers the module before forwarding, so the first call can resolve the real service
        // instead of the fallback.
        register()
        return getService().getHeadlineView(owner)
    }

}

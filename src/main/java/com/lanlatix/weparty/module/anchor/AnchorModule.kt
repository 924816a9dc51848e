/*
 * Forwards anchor calls to the service from getService(). Provides a no-op fallback whose
 * observeAnchorState returns null and whose resetAnchor does nothing. Unlike AccountModule, no
 * call here runs register() first.
 */
package com.lanlatix.weparty.module.anchor

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import app.anchor.reply.AnchorMessageSource

object AnchorModule : BaseDynamicModule<IAnchorService>(IAnchorService::class), IAnchorService {

    override fun getModuleName(): String = "anchor"

    override fun emptyService(): ServiceProvider<IAnchorService> {
        return object : IAnchorService {
            override fun observeAnchorState(owner: ViewModelStoreOwner): AnchorMessageSource? = null
            override fun getService(): IAnchorService? = null
            override fun resetAnchor() {
            }
        }
    }

    /**
     * The result can be null, from either the fallback or the service, so callers must handle
     * null.
     */
    override fun observeAnchorState(owner: ViewModelStoreOwner): AnchorMessageSource? = getService().observeAnchorState(owner)

    override fun resetAnchor() {
        getService().resetAnchor()
    }
}

/*
 * Acts both as the dynamic module named welnonia and as an IWelnoNiaService. Each call is
 * forwarded to the service returned by getService, after register has run. emptyService builds an
 * implementation that returns null and does nothing.
 */
package com.lanlatix.weparty.module.welnonia

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import welnonia.WelnoNiaContract as WelnoNiaView

internal object WelnoNiaModule : BaseDynamicModule<IWelnoNiaService>(IWelnoNiaService::class), IWelnoNiaService {
    override fun getModuleName(): String = "welnonia"

    override fun emptyService() = object : IWelnoNiaService {
        override fun getService(): ServiceProvider<IWelnoNiaService>? = null
        override fun getWelnoNiaView(owner: ViewModelStoreOwner): WelnoNiaView? = null
        override fun prepare() {}
    }

    override fun getWelnoNiaView(owner: ViewModelStoreOwner): WelnoNiaView? {
        // register runs before every forwarded call, so callers need no separate registration
        // step.
        register()
        return getService().getWelnoNiaView(owner)
    }

    override fun prepare() {
        register()
        getService().prepare()
    }
}

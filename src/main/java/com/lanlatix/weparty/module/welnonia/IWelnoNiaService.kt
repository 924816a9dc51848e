package com.lanlatix.weparty.module.welnonia

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import welnonia.WelnoNiaContract as WelnoNiaView

/**
 * This interface declares the capabilities provided by the WelnoNiaModule module service.
 *
 */
interface IWelnoNiaService : ServiceProvider<IWelnoNiaService> {
    /**
     * May return null when the module cannot supply a view for the given owner.
     */
    fun getWelnoNiaView(owner: ViewModelStoreOwner): WelnoNiaView?
    fun prepare()
}

/*
 * Supplies a view model factory through a private singleton no-argument function.
 */
package com.lanlatix.weparty.norvovo

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.norvovo.viewmodel.NorvoVoViewModelFactory
import kotlin.jvm.internal.Lambda

private object NorvoVoViewModelLambda : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * Each call builds a new factory instance.
     */
    override fun invoke(): ViewModelProvider.Factory = NorvoVoViewModelFactory()
}

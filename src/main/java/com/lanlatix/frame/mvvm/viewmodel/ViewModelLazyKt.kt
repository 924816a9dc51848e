/*
 * Builds a ViewModelLazy for a ViewComponent, which creates the view model from the store and
 * factory on first access and returns that same instance afterwards.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent
import kotlin.reflect.KClass

@MainThread
fun <VM : ViewModel> ViewComponent.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ViewModelLazy<VM> {
    // Without an explicit producer, the component's own factoryPromise supplies the factory.
    val factoryPromise = factoryProducer ?: {
        this.factoryPromise()
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

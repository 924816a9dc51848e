package com.lanlatix.frame.mvvm.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.view.ViewComponent

/**
 * A view model of the component's page: held by its fragment, or by its activity when the
 * component belongs to an activity. Created on first read.
 */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = createViewModelLazy(VM::class, { (fragment ?: activity!!).viewModelStore }, factoryProducer)

/**
 * A view model shared by the whole activity the component is in. Created on first read.
 */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = createViewModelLazy(VM::class, { activity!!.viewModelStore }, factoryProducer)

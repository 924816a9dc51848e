/*
 * Exposes the WelnoNia service: getWelnoNiaView resolves WelnoNiaViewModel from the owner's
 * ViewModelStore through WelnoNiaViewModelFactory, and prepare starts welnoNiaManager so
 * room-enter notifications are collected; getService returns the instance itself.
 */
package com.lanlatix.weparty.welnonia

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.welnonia.manager.welnoNiaManager
import com.lanlatix.weparty.welnonia.viewmodel.WelnoNiaViewModel
import com.lanlatix.weparty.welnonia.viewmodel.WelnoNiaViewModelFactory
import com.lanlatix.weparty.module.welnonia.IWelnoNiaService
import welnonia.WelnoNiaContract as IWelnoNiaViewModel

/**
 * Implementation of [IWelnoNiaService]
 * 进场特效服务实现
 */
class WelnoNiaServiceImpl : IWelnoNiaService {
    override fun getService(): ServiceProvider<IWelnoNiaService> {
        return this
    }

    override fun getWelnoNiaView(owner: ViewModelStoreOwner): IWelnoNiaViewModel {
        // Uses the owner's default creation extras when it offers them, otherwise empty extras;
        // because the model lives in the owner's store, repeated calls with one owner get the same
        // instance.
        return ViewModelProvider(owner.viewModelStore, WelnoNiaViewModelFactory(), (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
                .get(WelnoNiaViewModel::class.java)
    }

    override fun prepare() {
        // 确保初始化
        welnoNiaManager.initialize()
    }
}

/*
 * Gives other modules skin access through ISkinService. Resource lookups, enable switching and
 * config refreshes all go to the shared skinManager. observeSkin returns a SkinChangeViewModel
 * scoped to the given owner, so callers that pass the same owner share one observer.
 */
package com.lanlatix.weparty.skin

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.skin.ISkinService
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import com.lanlatix.weparty.skin.manager.skinManager
import com.lanlatix.weparty.skin.viewmodel.SkinChangeViewModel
import com.lanlatix.weparty.skin.viewmodel.SkinListViewModelFactory
import skin.SkinResourceUri
import skinobserver.SkinObserver

internal class SkinServiceImpl : ISkinService {
    override fun getSkinResource(type: SkinResourceType): SkinResourceUri? {
        return skinManager.getSkinResource(type)
    }

    override fun setEnabled(value: Boolean) {
        skinManager.setSkinEnabled(value)
    }

    override fun observeSkin(owner: ViewModelStoreOwner): SkinObserver {
        // The view model acts as the SkinObserver and is built with the same factory as the list
        // view model.
        return ViewModelProvider(owner, SkinListViewModelFactory())[SkinChangeViewModel::class.java]
    }

    override fun getService(): ServiceProvider<ISkinService> {
        // The implementation serves as its own provider.
        return this
    }

    override fun refreshSkin() {
        skinManager.refreshConfig()
    }
}

/*
 * Exposes the skin feature as a dynamic module named "skin" whose object also implements
 * ISkinService. It forwards each call directly to getService() and returns that result unchanged,
 * holding no state of its own.
 */
package com.lanlatix.weparty.module.skin

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import skin.SkinResourceUri
import skinobserver.SkinObserver

object SkinModule : BaseDynamicModule<ISkinService>(ISkinService::class), ISkinService {
    override fun getModuleName(): String = "skin"

    // Placeholder used while the module is not initialised
    override fun emptyService(): ServiceProvider<ISkinService> {
        // The fallback returns null for resources and observers, does nothing for setEnabled and
        // refreshSkin, and reports no nested service.
        return object : ISkinService {
            override fun getService(): ServiceProvider<ISkinService>? = null

            override fun getSkinResource(type: SkinResourceType): SkinResourceUri? = null

            override fun setEnabled(enabled: Boolean) = Unit

            override fun observeSkin(owner: ViewModelStoreOwner): SkinObserver? = null
            override fun refreshSkin(): Unit = Unit
        }
    }

    /**
     * The result is nullable under the contract, so callers need a default for when no resource
     * comes back.
     */
    override fun getSkinResource(type: SkinResourceType): SkinResourceUri? {
        return getService().getSkinResource(type)
    }

    override fun setEnabled(enabled: Boolean) {
        getService().setEnabled(enabled)
    }

    override fun observeSkin(owner: ViewModelStoreOwner): SkinObserver? {
        return getService().observeSkin(owner)
    }

    override fun refreshSkin() {
        getService().refreshSkin()
    }
}

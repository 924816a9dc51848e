/*
 * Declares the skin contract: look up a resource by type, toggle skinning, observe changes and
 * refresh. Lookups and observers are nullable, so callers must handle their absence.
 */
package com.lanlatix.weparty.module.skin

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import skin.SkinResourceUri
import skinobserver.SkinObserver

interface ISkinService : ServiceProvider<ISkinService> {
    fun getSkinResource(type: SkinResourceType): SkinResourceUri?

    fun setEnabled(enabled: Boolean)

    fun observeSkin(owner: ViewModelStoreOwner): SkinObserver?

    fun refreshSkin()
}

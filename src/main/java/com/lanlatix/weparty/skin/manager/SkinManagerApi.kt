/*
 * Declares what callers can do with the skin manager: look up resources and goods info, apply or
 * refresh a skin, and check ownership and download state. It also registers SkinChangeViewModel
 * observers alongside the frame listeners inherited from FrameListenerRegistry.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import com.lanlatix.weparty.module.skin.data.SkinUseStatus
import com.lanlatix.weparty.skin.viewmodel.SkinChangeViewModel
import skinframe.SkinFrameState
import skin.SkinInfo
import skin.SkinResourceUri

interface SkinManagerApi : FrameListenerRegistry<SkinFrameState> {

    fun getSkinResource(type: SkinResourceType): SkinResourceUri?

    fun getSkinGoodInfo(type: SkinUseStatus): SkinGoodInfo

    /**
     * In SkinManager, true fetches the skin from the network again, while false applies the last
     * notified skin again.
     */
    fun setSkinEnabled(enable: Boolean)

    fun applySkin(skin: SkinInfo?)

    val defaultSkin: SkinInfo

    fun refreshConfig()

    fun isSkinDownloaded(skinId: Long?): Boolean

    /**
     * Whether the user holds this skin for good: the built-in default skin (goods id -1), which has no
     * remaining time.
     */
    fun isOwner(goodsId: Long): Boolean

    fun addObserver(observer: SkinChangeViewModel)

    fun removeObserver(observer: SkinChangeViewModel)
}

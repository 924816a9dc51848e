/*
 * Describes an avatar frame decoration read from JSON and decides which animation resource plays
 * for it. createEffect picks between the static `url`, always played as SVGA, and the dynamic
 * resource with its own anim type. equals and hashCode cover every field, including `effectFile`.
 * isSameItem matches on the two URLs only, so an item whose ratio or config changed still counts
 * as the same item.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.effect.EffectResource
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class AvatarFrameDecor(
    @JvmField val url: String,
    @JvmField val ratio: Float,
    @JvmField val extraConfig: GoodsExtraConfig?,
    @SerializedName("newDynamicResourceUrl")
    @GsonNullable
    private val dynamicResourceUrl: String? = null,
    @SerializedName("newAnimType")
    private val animType: Int = 0,
) : DecorItem() {
    /**
     * Takes part in equals, hashCode and toString like the constructor fields.
     */
    @JvmField
    val effectFile: WeFile? = null

    fun createEffect(): EffectResource {
        // Example: a dynamic URL of "" or null, or an unlicensed TCEffectManager, yields
        // EffectResource(url, SVGA) even when animType is non-zero.
        return if (dynamicResourceUrl.isNullOrEmpty() || !TCEffectManager.licensed) {
            EffectResource(url, EffectAnimType.SVGA.type)
        } else {
            // Reached only when the check above proved dynamicResourceUrl non-empty, so it is
            // passed as a non-null String.
            EffectResource(dynamicResourceUrl, animType)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarFrameDecor) return false

        if (url != other.url) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode below.
        if (ratio.compareTo(other.ratio) != 0) return false
        if (extraConfig != other.extraConfig) return false
        if (dynamicResourceUrl != other.dynamicResourceUrl) return false
        if (animType != other.animType) return false
        if (effectFile != other.effectFile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + ratio.hashCode()
        result = 31 * result + (extraConfig?.hashCode() ?: 0)
        result = 31 * result + (dynamicResourceUrl?.hashCode() ?: 0)
        result = 31 * result + animType
        result = 31 * result + (effectFile?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvatarFrameDecor(url=$url, ratio=$ratio, extraConfig=$extraConfig, newDynamicResourceUrl=$dynamicResourceUrl, newAnimType=$animType, effectFile=$effectFile)"
    }

    override fun isSameItem(newItem: DecorItem): Boolean {
        val new = newItem as? AvatarFrameDecor ?: return false
        // Looser than equals: ratio, extraConfig, animType and effectFile are ignored here.
        return url == new.url && dynamicResourceUrl == new.dynamicResourceUrl
    }
}

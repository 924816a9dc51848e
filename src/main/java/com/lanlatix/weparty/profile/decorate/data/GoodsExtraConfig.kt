/*
 * Holds the SVGA extra configs for a goods item and turns them into a SVGADynamicEntity that fills
 * keyed slots of an animation with images or text. For parceling, writeToParcel stores the list
 * size and then each config, and CREATOR reads them back in the same order.
 */
package com.lanlatix.weparty.profile.decorate.data

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import com.lanlatix.frame.ext.parseColor
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.opensource.svgaplayer.SVGADynamicEntity

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodsExtraConfig(
    @SerializedName("svgaExtraConfigs")
    val svgaExtraConfigs: List<SVGAExtraConfig>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsExtraConfig> {
            override fun createFromParcel(parcel: Parcel): GoodsExtraConfig {
                // Count followed by each config written in place
                val size = parcel.readInt()
                // The count read just before sizes the list so that exactly that many configs are
                // read from the parcel.
                val list = ArrayList<SVGAExtraConfig>(size)
                repeat(size) {
                    list.add(SVGAExtraConfig.CREATOR.createFromParcel(parcel))
                }
                return GoodsExtraConfig(list)
            }

            override fun newArray(size: Int): Array<GoodsExtraConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * Parse dynamic svga params and return a SVGADynamicEntity.
     */
    fun createSVGADynamicEntity(): SVGADynamicEntity? {
        // An empty list gives null rather than an empty entity, so callers must handle null.
        if (svgaExtraConfigs.isEmpty()) {
            return null
        }
        val dynamicEntity = SVGADynamicEntity()
        svgaExtraConfigs.forEach {
            // Codes other than IMAGE and TEXT map to UNKNOWN and are skipped, so the returned
            // entity can hold no replacements at all.
            when (SVGAExtraType.fromType(it.type)) {
                SVGAExtraType.IMAGE -> dynamicEntity.setDynamicImage(it.value, it.key)
                SVGAExtraType.TEXT -> {
                    val paint = TextPaint().apply {
                        isAntiAlias = true
                        // sizePx is used as the pixel text size as is, so 24 becomes 24f.
                        textSize = it.sizePx.toFloat()
                        isFakeBoldText = true
                        color = parseColor(it.color)
                        textAlign = Paint.Align.CENTER
                    }
                    // Text is drawn bold, anti-aliased and centered in the slot named by key.
                    dynamicEntity.setDynamicText(it.value, paint, it.key)
                }
                else -> {}
            }
        }
        return dynamicEntity
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size must come first, because createFromParcel reads it to know how many configs
        // follow.
        dest.writeInt(svgaExtraConfigs.size)
        svgaExtraConfigs.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0
}

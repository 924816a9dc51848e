/*
 * Holds a decoration goods item's extra display settings, which Gson fills from JSON and which
 * travel between Android components as a Parcelable. createAnimDynamicProvider turns the effect
 * configs into a DynamicAnimSource of text and image slots. writeToParcel and CREATOR must stay in
 * lockstep: fields go in constructor order, and each nullable non-string field is preceded by a
 * 0/1 presence int.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns
import android.util.Size
import app.effect.dynamic.DynamicAnimImage
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicAnimText
import com.lanlatix.frame.image.imageService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class GoodsExtraConfig(
    @SerializedName("showUrlFirst")
    val showUrlFirst: Boolean,
    @GsonNullable
    @SerializedName("svgaExtraConfigs")
    val effectExtraConfigs: List<EffectExtraConfig>? = null,
    @SerializedName("currPieceNum")
    val currPieceNum: Int,
    @SerializedName("needPieceNum")
    val needPieceNum: Int,
    @SerializedName("defaultFreeGoods")
    val defaultFreeGoods: Boolean?,
    @GsonNullable
    @SerializedName("bgColor")
    val bgColor: String? = null,
    @GsonNullable
    @SerializedName("carExtraConfig")
    val carCustomizedConfig: CarCustomizedConfig? = null,
    @GsonNullable
    @SerializedName("subResourceUrl")
    val subResourceUrl: String? = null
) : Parcelable {

    /**
     * Returns null when the effect list is null or empty. Otherwise it groups the configs once,
     * keyed by config.key, so a later config with a repeated key replaces an earlier one, and
     * configs whose type matches neither IMAGE nor TEXT are dropped.
     */
    @Suppress("CanConvertToLambdaBody")
    fun createAnimDynamicProvider(): DynamicAnimSource? {
        return if (!effectExtraConfigs.isNullOrEmpty()) {
            val imageConfigs = HashMap<String, EffectExtraConfig>()
            val textConfigs = HashMap<String, EffectExtraConfig>()
            effectExtraConfigs.forEach { config ->
                when (EffectExtraType.entries.find { it.type == config.type } ?: EffectExtraType.UNKNOWN) {
                    EffectExtraType.IMAGE -> imageConfigs[config.key] = config
                    EffectExtraType.TEXT -> textConfigs[config.key] = config
                    else -> {}
                }
            }
            // The returned source captures the two grouped maps. Each provide call builds a fresh
            // result map from them and invokes its callback once, before returning.
            object : DynamicAnimSource {
                override fun provideTexts(callback: (Map<String, DynamicAnimText>) -> Unit) {
                    val textMap = HashMap<String, DynamicAnimText>()
                    textConfigs.forEach {
                        val text = it.value.value
                        val textSize = it.value.sizePx
                        val textColor = it.value.color
                        textMap[it.key] = DynamicAnimText(text = text, fontSizePx = textSize, color = textColor)
                    }
                    callback(textMap)
                }

                override fun provideImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
                    val result = HashMap<String, DynamicAnimImage>()
                    imageConfigs.forEach { (key, config) ->
                        val url = config.value
                        // Image values that do not match a web URL are left out of the result map.
                        if (Patterns.WEB_URL.matcher(url).matches()) {
                            result[key] = DynamicAnimImage {
                                // SQUARE uses sizePx for the width and heightPx, falling back to
                                // sizePx, for the height, with crop false. CIRCLE and unrecognised
                                // shapes use a sizePx square with crop true. For example, sizePx
                                // 120 and heightPx 80 give 120x80 for SQUARE but 120x120 for
                                // CIRCLE.
                                val (w, h, crop) = when (EffectExtraShape.fromShape(config.shape)) {
                                    EffectExtraShape.SQUARE -> Triple(config.sizePx, config.heightPx ?: config.sizePx, false)
                                    EffectExtraShape.CIRCLE, EffectExtraShape.UNKNOWN -> Triple(config.sizePx, config.sizePx, true)
                                }
                                // The resized URL and the decode request take the same w and h.
                                val resizedUrl = imageService.getResizedUrl(w, h, url)
                                imageService.decodeBitmap(
                                    resizedUrl,
                                    size = Size(w, h),
                                    crop
                                )
                            }
                        }
                    }
                    callback(result)
                }
            }
        } else {
            null
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (showUrlFirst) 1 else 0))
        // A null list writes a single 0. An empty list writes 1 and then a size of 0, and it is
        // read back as an empty list rather than null.
        if (effectExtraConfigs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(effectExtraConfigs.size)
            effectExtraConfigs.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        writeInt(currPieceNum)
        writeInt(needPieceNum)
        // The nullable Boolean takes two ints, a presence flag and then 1 or 0, so null, false and
        // true each survive the round trip distinctly.
        if (defaultFreeGoods == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (defaultFreeGoods) 1 else 0))
        }
        // Parcel.writeString accepts null, so string fields need no presence flag, and readString
        // returns that null again.
        writeString(bgColor)
        if (carCustomizedConfig == null) {
            writeInt(0)
        } else {
            writeInt(1)
            carCustomizedConfig.writeToParcel(dest, flags)
        }
        writeString(subResourceUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsExtraConfig> {
            // Reads fields in exactly the order writeToParcel wrote them, so reordering either
            // side shifts every later read.
            override fun createFromParcel(source: Parcel): GoodsExtraConfig {
                return GoodsExtraConfig(
                    source.readInt() != 0,
                    if (source.readInt() == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        ArrayList<EffectExtraConfig>(size).apply {
                            repeat(size) { add(parcelableCreator<EffectExtraConfig>().createFromParcel(source)) }
                        }
                    },
                    source.readInt(),
                    source.readInt(),
                    if (source.readInt() == 0) { null } else { source.readInt() != 0 },
                    source.readString(),
                    if (source.readInt() == 0) { null } else { CarCustomizedConfig.CREATOR.createFromParcel(source) },
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<GoodsExtraConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Adapts two key-to-config maps of gift dynamic entities into the text and image maps a
 * DynamicAnimSource supplies, keeping each key. Each provide method builds its whole map and
 * passes it to the callback once before returning. Image sizing and decoding happen inside the
 * block handed to DynamicAnimImage.
 */
package com.lanlatix.weparty.module.gift.data

import android.util.Patterns
import android.util.Size
import app.effect.dynamic.DynamicAnimImage
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicAnimText
import com.lanlatix.frame.image.imageService
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraShape

class GiftDynamicProvider(
    private val imageConfigs: HashMap<String, GiftDynamicEntity>,
    private val textConfigs: HashMap<String, GiftDynamicEntity>
) : DynamicAnimSource {

    override fun provideTexts(callback: (Map<String, DynamicAnimText>) -> Unit) {
        val texts = hashMapOf<String, DynamicAnimText>()
        textConfigs.forEach {
            val text = it.value.value
            // A missing color falls back to white, and a missing size falls back to 20 px.
            texts[it.key] = DynamicAnimText(
                text = text,
                color = it.value.color ?: "#ffffff",
                fontSizePx = it.value.sizePx ?: 20
            )
        }
        callback.invoke(texts)
    }

    override fun provideImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
        val images = hashMapOf<String, DynamicAnimImage>()
        imageConfigs.forEach {
            val config = it.value
            val url = config.value
            // A value that does not match a web URL gets no entry, so its key is absent from the
            // map.
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                return@forEach
            }

            images[it.key] = DynamicAnimImage {
                var width = 150
                var height = 150
                var isCircle = true
                // SQUARE uses sizePx by heightPx, and the height falls back to the resolved width:
                // sizePx 200 with no heightPx gives 200x200. CIRCLE and UNKNOWN are square and
                // circle-cropped, so no sizePx gives 150x150. Any other shape gets 0x0.
                when (EffectExtraShape.fromShape(config.shape)) {
                    EffectExtraShape.SQUARE -> {
                        isCircle = false
                        width = config.sizePx ?: width
                        height = config.heightPx ?: width
                    }
                    EffectExtraShape.CIRCLE,
                    EffectExtraShape.UNKNOWN -> {
                        width = config.sizePx ?: width
                        height = width
                    }
                    else -> {
                        width = 0
                        height = 0
                    }
                }
                // The same width and height drive both the resized URL request and the decode
                // target size.
                imageService.decodeBitmap(
                    imageService.getResizedUrl(width, height, url),
                    Size(width, height),
                    isCircle
                )
            }
        }
        callback.invoke(images)
    }
}

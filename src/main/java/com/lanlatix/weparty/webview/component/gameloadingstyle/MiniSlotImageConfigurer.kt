/*
 * Supplies dynamic content for the mini slot loading animation. It gives no text replacements and
 * one image under the key "image", whose bitmap is decoded from a drawable using the resources of
 * the svgaLoading view's context.
 */
package com.lanlatix.weparty.webview.component.gameloadingstyle

import android.graphics.BitmapFactory
import app.effect.dynamic.DynamicAnimImage
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicAnimText
import app.ui.binding11.RoomCardBinding
import com.lanlatix.weparty.R

class MiniSlotImageConfigurer(private val binding: RoomCardBinding) : DynamicAnimSource {

    override fun provideTexts(callback: (Map<String, DynamicAnimText>) -> Unit) {
        callback(emptyMap())
    }

    override fun provideImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
        // Decoding sits inside the DynamicAnimImage lambda, so it happens only when that lambda
        // runs.
        val texts: Map<String, DynamicAnimImage> = mapOf(
            "image" to DynamicAnimImage {
                BitmapFactory.decodeResource(
                    binding.svgaLoading.context.resources,
                    R.drawable.game_mini_slot_loading_title_text
                )
            }
        )
        callback(texts)
    }

}

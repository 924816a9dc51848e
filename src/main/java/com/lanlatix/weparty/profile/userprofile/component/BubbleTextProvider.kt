/*
 * Supplies the dynamic animation with one text entry and no images. The entry is the constructor's
 * string in yellow under the key "text1".
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.graphics.Color
import app.effect.dynamic.DynamicAnimImage
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicAnimText

class BubbleTextProvider(private val text: String) : DynamicAnimSource {
    override fun provideTexts(callback: (Map<String, DynamicAnimText>) -> Unit) {
        callback(
            mapOf(
                "text1" to DynamicAnimText(text, Color.YELLOW, "", 20, true, 100)
            )
        )
    }

    override fun provideImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
        // An empty map is still passed to the callback, so the caller always gets an answer.
        callback(emptyMap())
    }
}

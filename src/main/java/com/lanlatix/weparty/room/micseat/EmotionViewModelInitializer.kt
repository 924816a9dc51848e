/*
 * Creates an EmotionViewModel through EmotionModule.observeEmotions, passing the activity obtained
 * from the held seats template when invoked.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.module.emotion.EmotionModule
import emotion.EmotionViewModel

class EmotionViewModelInitializer(private val template: BaseSeatsTemplate<*, *>) : () -> EmotionViewModel {
    override fun invoke(): EmotionViewModel {
        return EmotionModule.observeEmotions(template.requireActivity())
    }
}

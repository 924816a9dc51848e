/*
 * Holds one SendEmotionNotify and, when invoked with an EmotionView, passes it to that view's
 * onEmotionAnimationPlayComplete.
 */
package com.lanlatix.weparty.emotion.manager

import emotion.event.SendEmotionNotify
import emotion.service.EmotionView

internal class EmotionAnimationPlayCompleteDispatch(private val emotionNotify: SendEmotionNotify) : Function1<EmotionView, Unit> {
    override fun invoke(operator: EmotionView) {
        operator.onEmotionAnimationPlayComplete(emotionNotify)
    }
}

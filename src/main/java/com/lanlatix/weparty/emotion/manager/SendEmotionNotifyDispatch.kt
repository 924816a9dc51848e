/*
 * Wraps one SendEmotionNotify so that invoking it with an EmotionView calls that view's
 * onSendEmotionNotify.
 */
package com.lanlatix.weparty.emotion.manager

import emotion.event.SendEmotionNotify
import emotion.service.EmotionView

internal class SendEmotionNotifyDispatch(private val notify: SendEmotionNotify) : Function1<EmotionView, Unit> {
    override fun invoke(operator: EmotionView) {
        operator.onSendEmotionNotify(notify)
    }
}

/*
 * Handles a choice from a message's operation popup. COPY puts the message's preview text on the
 * clipboard and shows a success toast. ADD_EMOTION converts the message's emotion content to
 * EmotionInfo and passes it to the activity's emotion view model with the ADD op. Every other
 * operation does nothing here.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.util.copyToClipboard
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.datasource.buildPreviewText
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import popup.PopupBuilder
import app.im.session.MessageContent
import toast.ToastUtils

internal class OpPopupClickListener(
    private val message: MessageContent,
    private val popup: PopupBuilder,
    private val activity: GroupSessionDetailActivity
) : (MessageOperate) -> Unit {
    override fun invoke(op: MessageOperate) {
        when (op) {
            MessageOperate.COPY -> {
                val bodyText = message.buildPreviewText()
                // The same preview text is passed as both arguments, and the toast appears only
                // when copyToClipboard returns true.
                if (copyToClipboard(bodyText, bodyText)) {
                    ToastUtils.showToast(R.string.common_success, 0)
                }
            }

            MessageOperate.ADD_EMOTION -> {
                val body = message.parsedBody
                val emotionContent = body?.getEmotionContent()
                // A message without a parsed body or emotion content is skipped, and the add is
                // also skipped when emotionViewModel is null.
                if (emotionContent != null) {
                    emotionContent.toEmotionInfo()
                        .also {
                            activity.emotionViewModel?.addEmotion(it, EmotionOp.ADD.op)
                        }
                }
            }

            else -> {}
        }
        // Runs after every branch, including the empty else, so any choice closes the popup.
        popup.dismiss()
    }
}

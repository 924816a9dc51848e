/*
 * Handles an operation picked from a message's bubble popup. COPY puts the message's preview text
 * on the clipboard and shows a success toast. ADD_EMOTION saves the message's emotion content
 * through the emotion view model. Other operations do nothing, and the popup is dismissed after
 * each one.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.im.session.MessageContent
import com.lanlatix.frame.util.copyToClipboard as copyText
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.datasource.buildPreviewText
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import popup.BubblePopup
import toast.showToast

internal class MessageOperateListener(
    private val message: MessageContent,
    private val popup: BubblePopup,
    private val activity: SessionDetailActivity
) : (MessageOperate) -> Unit {

    override fun invoke(op: MessageOperate) {
        when (op) {
            MessageOperate.COPY -> {
                val text = message.buildPreviewText()
                // The success toast appears only when the copy call returns true.
                if (copyText(text, text)) {
                    showToast(R.string.common_success, 0)
                }
            }
            MessageOperate.ADD_EMOTION -> {
                // Nothing is added when the message has no parsed body or no emotion content, or
                // when emotionViewModel is null.
                val content = message.parsedBody?.getEmotionContent()
                if (content != null) {
                    activity.emotionViewModel?.addEmotion(content.toEmotionInfo(), EmotionOp.ADD.op)
                }
            }
            else -> {}
        }
        popup.dismiss()
    }

}

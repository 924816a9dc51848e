package app.chat.choice

import app.im.session.MessageContent

/**
 * @ClassName： ChatChoiceModel
 * @Description: 多选model
 */
data class ChatChoiceModel(
    val id: Int,
    val content: MessageContent,
    val avatar: String,
    var checked: Boolean = false)

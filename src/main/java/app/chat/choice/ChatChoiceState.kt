package app.chat.choice

/**
 * @Description:  多选状态model
 */
class ChatChoiceState(val id: Int, var checked: Boolean)

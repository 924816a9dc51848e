package sessiondetail

import androidx.lifecycle.LiveData
import app.common.base.Result2
import app.im.session.MessageContent

/**
 * The family group chat as another feature shows it (the family page's message ticker): the
 * message feature's chat view model, seen from the base module (MessageModule.createSessionDetailViewModel).
 */
interface SessionDetailViewModel {
    /** The group's messages once loaded: those the chat held when it opened, then those pulled since. */
    fun messageListState(): LiveData<MessageListState>
}

/** The two loads of the group chat: [historyResult] when it opened, [latestResult] pulled after. */
data class MessageListState(
    val historyResult: Result2<List<MessageContent>>,
    val latestResult: Result2<List<MessageContent>>,
)

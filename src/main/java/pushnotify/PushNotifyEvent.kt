package pushnotify

import push.model.PushMessage

/**
 * A push message to show as a notification on the given channel; the message's fields are read
 * through it.
 */
data class PushNotifyEvent(
    val pushMessage: PushMessage,
    val channelId: String
) {
    val pushId: Long get() = pushMessage.pushId
    val messageType: Long get() = pushMessage.messageType
    val title: String? get() = pushMessage.pushTitle
    val content: String? get() = pushMessage.pushContent
    val deeplink: String? get() = pushMessage.deeplink
    val paramMap: Map<String, String>? get() = pushMessage.paramMap
}

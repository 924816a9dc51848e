/*
 * Push notification data; the title, content, deeplink, button text and paramMap may all be null.
 */
package push.model

data class PushMessage(
        val pushId: Long,
        val messageType: Long,
        val pushTitle: String?,
        val pushContent: String?,
        val btnText: String? = null,
        val deeplink: String?,
        val paramMap: Map<String, String>? = null
)

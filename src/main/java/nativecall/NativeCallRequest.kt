package nativecall

/**
 * One call a game page makes through the Cocos bridge: the method, its data as JSON text (null
 * when the page sent none) and the name of the page function that takes the answer.
 */
data class NativeCallRequest(
    val methodName: String,
    val data: String?,
    val callbackId: String?
)

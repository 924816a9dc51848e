/*
 * Implements every Logger method with an empty body, so all calls are accepted and discarded;
 * being open, subclasses override only what they need.
 */
package app.logging2

open class DefaultLogger<INFO> : Logger<INFO> {
    override fun logWarning(tag: String, meta: Logger.LogMeta?) {
    }

    override fun logInfo(tag: String, info: Any?, meta: Logger.LogMeta?) {
    }

    override fun logError(tag: String, error: Throwable?, meta: Logger.LogMeta?) {
    }

    override fun logRaw(message: Any?, tag: String) {
    }

    override fun setTag(tag: String) {
    }

    override fun logEvent(tag: String, info: INFO, meta: Logger.LogMeta?) {
    }
}

/*
 * Declares a logging contract whose type parameter INFO applies only to logEvent; most calls also
 * take an optional LogMeta.
 */
package app.logging2

interface Logger<INFO> {
    fun logWarning(tag: String, meta: LogMeta?)

    fun logInfo(tag: String, info: Any?, meta: LogMeta?)

    fun logError(tag: String, error: Throwable?, meta: LogMeta?)

    fun logRaw(message: Any?, tag: String)

    fun setTag(tag: String)

    fun logEvent(tag: String, info: INFO, meta: LogMeta?)

    /**
     * JvmField exposes each field to Java as a plain public field with no accessors, and every
     * field starts as null.
     */
    class LogMeta {
        @kotlin.jvm.JvmField
        var context: Map<String, Any>? = null

        @kotlin.jvm.JvmField
        var extras: Map<String, Any>? = null

        @kotlin.jvm.JvmField
        var payload: Any? = null

        @kotlin.jvm.JvmField
        var fields: Map<String, Any>? = null

        @kotlin.jvm.JvmField
        var tags: Map<String, Any>? = null
    }
}

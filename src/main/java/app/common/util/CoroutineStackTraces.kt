package app.common.util

object CoroutineStackTraces {
    @JvmStatic
    fun buildCoroutineFrame(exception: Exception, prefix: String): StackTraceElement {
        // Takes the first frame, so an exception with an empty stack trace throws here.
        val originClassName = exception.stackTrace[0]
        // Artificial frame "_COROUTINE.<prefix>" with method "_", placed at the original frame's location
        return StackTraceElement(
            "_COROUTINE.${prefix}",
            "_",
            originClassName.fileName,
            originClassName.lineNumber,
        )
    }
}

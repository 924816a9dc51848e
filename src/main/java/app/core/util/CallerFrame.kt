package app.core.util

/** Frame of a suspended call, linked to the frame that called it. */
public interface CallerFrame {
    /**
     * Null when no calling frame is linked.
     */
    public val callerFrame: CallerFrame?
    public fun getStackTraceElement(): StackTraceElement?
}

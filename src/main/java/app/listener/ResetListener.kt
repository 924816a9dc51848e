package app.listener

/**
 * Listener for reset operations.
 */
interface ResetListener {
    /** Called when reset is initiated. */
    fun onReset()

    /** Called when reset is completed. */
    fun onResetCompleted()
}

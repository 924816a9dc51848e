package listener

/**
 * Listener of the chat match manager: told the remaining number of matches the user has.
 */
interface ChatMatchListener {
    fun updateRemainMatchTimes(num: Int)
}

package socketcall

/**
 * Receives the answer to one socket message: the data on success, else an error response JSON.
 */
interface SocketCallback {
    fun onResult(result: String?)
}

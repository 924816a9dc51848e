/*
 * Callbacks a player reports for start, completion, error codes and infinite looping.
 */
package app.callback2

interface PlayerListener {
    fun onPlayStart()
    fun onComplete()
    fun onError(errorCode:Int)
    fun onInfiniteLoop()
}

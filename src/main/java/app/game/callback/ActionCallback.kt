/*
 * Single-method completion callback; as a fun interface, any lambda can implement it.
 */
package app.game.callback

/**
 * 完成时回调
 * */
fun interface ActionCallback {
    fun onComplete()
}

package betting.pk.item

/**
 * Single-method close callback. Because it is a fun interface, a Kotlin lambda can implement it.
 */
fun interface CloseListener {

    fun onClose()
}

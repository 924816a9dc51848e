package callback

/**
 * What a confirmation dialog runs when its confirm button is pressed.
 */
interface ConfirmListener {
    fun onConfirm()
}

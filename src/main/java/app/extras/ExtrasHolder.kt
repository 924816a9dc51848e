/*
 * Declares a key-value store of arbitrary extras that implementers keep and expose.
 */
package app.extras

interface ExtrasHolder {
    fun setExtra(extra: Any?, key: String)

    fun <E : Any?>getExtra(key: String): E?
    fun getExtras(): MutableMap<String, Any?>
    fun putExtras(extras: Map<String, Any?>)
}

/*
 * Contract for listing keys, applying and matching values against key sets, and setting values on
 * a target.
 */
package cache.field

interface SelectionHandler<T> {
    fun getKeys(): Set<String>

    fun applyTo(keys: Set<String>, value: Any?)

    fun setValue(target: T, value: Any)

    fun matches(keys: Set<String>?, value: Any?): Boolean
}

/*
 * Holds a field's name, attribute and mutability flag, each with a default value.
 */
package cache.field

data class CacheField(val name: String = "", val attr: String = "defaultAttr", val isMutable: Boolean = false) {
    override fun toString(): String {
        return "CacheBeanField(name=$name, attr=$attr, isMutable=$isMutable)"
    }
}

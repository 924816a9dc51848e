/*
 * Base row type whose isSameItem gives DisplayItemCallback its item identity.
 */
package tormeren

abstract class DisplayItem {
    abstract fun isSameItem(newItem: DisplayItem): Boolean

}

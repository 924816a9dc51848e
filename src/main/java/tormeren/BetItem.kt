/*
 * Base row type whose isSameItem gives BetItemCallback its item identity.
 */
package tormeren

abstract class BetItem {
    abstract fun isSameItem(newItem: BetItem): Boolean

}

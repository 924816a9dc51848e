package tormeren

/**
 * A singleton row that matches any BetItem, even one of a different subtype.
 */
object ConstantItem:BetItem(){
    override fun isSameItem(newItem: BetItem): Boolean {
        return true
    }
}

package tormeren

/**
 * A singleton row that matches only itself.
 */
object ConstantItem:BetItem(){
    override fun isSameItem(newItem: BetItem): Boolean {
        return newItem === this
    }
}

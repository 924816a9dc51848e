package ui.item

/**
 * Template of the actions Item
 */
open class ActionItem

package searchdata

/**
 * The placeholder row a search list shows when it has nothing else; it carries no data, so one
 * instance serves every list.
 */
object EmptyItemData : SearchItem

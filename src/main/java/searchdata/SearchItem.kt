package searchdata

/**
 * A row of the search lists (results, the empty marker, the region-user block, the region rows);
 * the lists' adapters hold items of this type.
 */
interface SearchItem

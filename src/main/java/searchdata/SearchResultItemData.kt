package searchdata

import com.lanlatix.weparty.module.profile.data.SearchResultItem

/**
 * One search result row (a user or a room), wrapping the server's item.
 */
data class SearchResultItemData(val item: SearchResultItem) : SearchItem

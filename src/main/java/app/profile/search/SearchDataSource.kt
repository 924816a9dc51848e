/*
 * Exposes search results as gated LiveData: the full list and a single result item.
 */
package app.profile.search

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.profile.data.SearchResultItem

interface SearchDataSource {
    val searchResults: DefaultGatedLiveData<List<SearchResultItem>>
    val searchResultItem: DefaultGatedLiveData<SearchResultItem>
}

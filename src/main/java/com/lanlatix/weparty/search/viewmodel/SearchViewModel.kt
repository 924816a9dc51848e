/*
 * Looks up users for the search screen and publishes them through userSearchResults. A null value
 * means the lookup failed, and an empty list means there was nothing to search or nothing was
 * found. Type 1 resolves the ids through ProfileModule, and any other type sends them to the
 * user-and-room search endpoint. searchResults and searchResultItem fill the SearchDataSource
 * contract, and searchResultItem returns the same object as singleResult.
 */
package com.lanlatix.weparty.search.viewmodel

import app.common.base.Result2
import app.profile.search.SearchDataSource
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.SearchResultItem
import http.SearchHttpService
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel(), SearchDataSource {
    val userSearchResults = DefaultGatedLiveData<List<SearchResultItem>?>()

    override val searchResults = DefaultGatedLiveData<List<SearchResultItem>>()

    val singleResult = DefaultGatedLiveData<SearchResultItem>()

    override val searchResultItem: DefaultGatedLiveData<SearchResultItem>
        get() = singleResult

    private val searchHttpService by lazy { App.instance.networkService.create(SearchHttpService::class.java) }


    fun searchUsers(type: Int, ids: List<String>) {
        // Empty ids post an empty list and return, so no request with no ids follows.
        if (ids.isEmpty()){
            userSearchResults.setLiveValue(emptyList(), true)
            return
        }
        if (type == 1) {
            viewModelScope.launch {
                val result = ProfileModule.fetchUserInfoList(ids, null)
                if (result is Result2.Success) {
                    val searchItems = mutableListOf<SearchResultItem>()
                    // Each fetched user info becomes one SearchResultItem keyed by its uid, so
                    // three ids that resolve give three items.
                    searchItems.addAll(result.data.map {
                        SearchResultItem(
                            uid = it.uid,
                            userInfo = it
                        )
                    })
                    userSearchResults.setLiveValue(searchItems, true)
                }else{
                    // Failure posts null rather than an empty list, so observers can tell it apart
                    // from no matches.
                    userSearchResults.setLiveValue(null, true)
                }
            }

        } else {
            viewModelScope.launch {
                val result = searchHttpService.searchUserAndRoom(ids)
                if (result is Result2.Success) {
                    // A success with null data still posts an empty list, which keeps null
                    // reserved for failures.
                    userSearchResults.setLiveValue(result.data.data ?: emptyList(), true)
                }else{
                    userSearchResults.setLiveValue(null, true)
                }
            }
        }
    }
}

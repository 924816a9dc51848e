/*
 * Declares the search feature's service: creating a search data source for a view-model owner and
 * showing a user-search dialog over a FragmentManager.
 */
package com.lanlatix.weparty.module.search

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import app.profile.search.SearchDataSource

interface ISearchService : ServiceProvider<ISearchService> {
    fun createSearchFragment(owner: ViewModelStoreOwner): SearchDataSource?

    fun showSearchUsersDialog(fm: FragmentManager, tag: String?, userIds: MutableList<Long>?, onDismiss: (() -> Unit)?)
}

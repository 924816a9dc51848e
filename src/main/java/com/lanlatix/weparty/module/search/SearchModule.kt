/*
 * Exposes the search dynamic module named "search" and forwards each ISearchService call to the
 * instance returned by getService(). emptyService builds a no-op implementation whose creation
 * call returns null, whose dialog call does nothing and whose getService() returns null.
 */
package com.lanlatix.weparty.module.search

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import app.profile.search.SearchDataSource

object SearchModule : BaseDynamicModule<ISearchService>(ISearchService::class), ISearchService {
    override fun getModuleName(): String = "search"

    override fun emptyService(): ServiceProvider<ISearchService>? = object : ISearchService {
        override fun createSearchFragment(owner: ViewModelStoreOwner): SearchDataSource? {
            return null
        }

        override fun showSearchUsersDialog(fm: FragmentManager, tag: String?, userIds: MutableList<Long>?, onDismiss: (() -> Unit)?) {

        }

        override fun getService(): ISearchService? = null
    }

    override fun createSearchFragment(owner: ViewModelStoreOwner): SearchDataSource? {
        return getService().createSearchFragment(owner)
    }

    /**
     * The caller's tag is ignored; the dialog is always shown with the tag "searchUsersDialog".
     */
    override fun showSearchUsersDialog(fm: FragmentManager, tag: String?, userIds: MutableList<Long>?, onDismiss: (() -> Unit)?) {
        return getService()
            .showSearchUsersDialog(fm, "searchUsersDialog", userIds, onDismiss)
    }
}

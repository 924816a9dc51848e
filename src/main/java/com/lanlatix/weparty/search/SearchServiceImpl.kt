/*
 * Implements ISearchService by handing out the search view model as a SearchDataSource and by
 * opening the add-user dialog. createSearchFragment gets a SearchViewModel from the given owner's
 * ViewModelStore through ViewModelFactory. Because of this, calls on the same owner share one
 * instance. showSearchUsersDialog puts the already-added uids into the dialog's arguments and sets
 * its result callback before showing it.
 */
package com.lanlatix.weparty.search

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.search.ISearchService
import com.lanlatix.weparty.search.viewmodel.SearchViewModel
import com.lanlatix.weparty.search.viewmodel.ViewModelFactory
import app.profile.search.SearchDataSource

class SearchServiceImpl : ISearchService {
    override fun getService(): ServiceProvider<ISearchService> = this

    override fun createSearchFragment(owner: ViewModelStoreOwner): SearchDataSource {
        val factory = ViewModelFactory()
        val store = owner.viewModelStore
        // Owners that provide a default factory pass their creation extras on. Any other owner
        // gets empty extras.
        val creationExtras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }

        // The store is keyed by class, so the factory only builds a SearchViewModel when this
        // owner does not already hold one.
        return ViewModelProvider(
            store,
            factory,
            creationExtras,
        )[SearchViewModel::class.java]
    }

    override fun showSearchUsersDialog(
        fm: FragmentManager,
        tag: String?,
        alreadyAddedUids: MutableList<Long>?,
        callback: (() -> Unit)?
    ) {
        val dialog = RaldeRexAddUserDialog()
        dialog.arguments = Bundle().apply {
            // A null list stores a null array under this key.
            putLongArray("extra_uid_already_added", alreadyAddedUids?.toLongArray())
        }
        // The callback is set directly on the dialog instance rather than carried in its
        // arguments.
        dialog.onAddResultCallback = callback
        dialog.show(fm, tag)
    }
}

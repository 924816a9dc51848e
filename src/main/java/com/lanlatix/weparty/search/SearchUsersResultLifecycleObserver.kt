/*
 * Registers a search-users result launcher when the lifecycle owner is created and passes the
 * returned uid list to the subclass. launch must be called only after onCreate has run, because
 * searchUsersLauncher is lateinit.
 */
package com.lanlatix.weparty.search

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 搜索用户结果启动器
 */
abstract class SearchUsersResultLifecycleObserver(
    private val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    lateinit var searchUsersLauncher: ActivityResultLauncher<SearchUsersRequest>

    override fun onCreate(owner: LifecycleOwner) {
        // The registration uses the fixed key "SearchUsers" and is tied to owner's lifecycle.
        searchUsersLauncher = registry.register("SearchUsers", owner, SearchUsersContract()) {
            onUsersSelected(it.uidList)
        }
    }

    fun launch(scene: Int = 0, tip: String?, addButtonDesc: String? = "") {
        searchUsersLauncher.launch(SearchUsersRequest(scene, tip, addButtonDesc))
    }

    abstract fun onUsersSelected(uidList: List<Long>)
}

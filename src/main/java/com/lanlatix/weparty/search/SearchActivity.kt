/*
 * Hosts the search screen: router injection fills scene, tip and addButtonDesc, and SearchComp
 * then drives the UI with them. Going back only finishes the activity. A selection returns the
 * chosen uid array under result_extra_uid_array with result code DEFAULT_FLAG (-1), then finishes.
 */
package com.lanlatix.weparty.search

import android.content.Intent
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import kotlin.LazyThreadSafetyMode
import searchbinding.ActivitySearchBinding
import statusbar.StatusBarHelper

class SearchActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = -1
    }

    /**
     * These defaults stay in place when the launching intent carries no matching extra.
     */
    var scene: Int = 0

    var tip: String? = null

    var addButtonDesc: String? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySearchBinding.inflate(layoutInflater) }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onInitComponents() {
        StatusBarHelper.applyStatusBarStyle(this)
        setContentView(binding.root)
    }

    override fun initViews() {
        SearchComp(this, binding.searchLayout, scene, tip, addButtonDesc, backCallback = {
            finish()
        }, selectCallback = { uidArray: LongArray ->
            setResult(DEFAULT_FLAG, Intent().apply {
                putExtra("result_extra_uid_array", uidArray)
            })
            finish()
        }).attach()
    }
}

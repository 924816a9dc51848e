/*
 * Runs a user search on the last keyword typed, with a loading dialog shown until
 * comp.onChangeRegionSearchClick handles the result.
 */
package com.lanlatix.weparty.search

import android.view.View
import com.lanlatix.frame.commonui.BaseActivity

/**
 * OnClickListener wrapper for search button click.
 */
class SearchClickListener(val comp: SearchComp) : View.OnClickListener {
    override fun onClick(v: View) {
        val text = comp.binding.etSearch.text
        val searchKeyword = text?.toString()
        // Does nothing while a search is already running or when the field is empty.
        if (comp.isSearching || searchKeyword.isNullOrEmpty()) {
            return
        }
        // Only the final entry returned by splitKeywords is searched.
        val selectKeyword = comp.splitKeywords(searchKeyword).last()
        (comp.activity as? BaseActivity)?.showLoadingDialog()
        // If there is no view model, or searchUsers gives null, nothing is observed and the
        // loading dialog is dismissed at once.
        comp.profileViewModelLazy.value?.searchUsers(selectKeyword)
            ?.observe(comp.viewLifecycleOwner, SearchComp.FunctionWrapper(comp::onChangeRegionSearchClick))
            ?: (comp.activity as? BaseActivity)?.dismissLoadingDialog()
    }
}

/*
 * Empties the stored search history and then hides the history section through comp.
 */
package com.lanlatix.weparty.search

import android.view.View
import com.lanlatix.weparty.search.datasource.local.SearchLocalService

/**
 * OnClickListener wrapper for clearing search history.
 */
class ClearSearchClickListener(val comp: SearchComp) : View.OnClickListener {
    override fun onClick(v: View) {
        SearchLocalService.searchHistoryRecords = ""
        comp.hideHistory()
    }
}

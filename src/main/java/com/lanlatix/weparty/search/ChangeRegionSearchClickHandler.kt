/*
 * Handles the answer to a region search. The loading dialog is closed on both outcomes. On success
 * it stores the close time and the region data, queues refreshTask, and then lets updateDisplay
 * set the final layout.
 */
package com.lanlatix.weparty.search

import app.common.base.Result2 as ApiResult
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class ChangeRegionSearchClickHandler(private val comp: SearchComp) : (ApiResult<RegionUserRes>) -> Unit {
    override fun invoke(it: ApiResult<RegionUserRes>) {
        (comp.activity as? BaseActivity)?.dismissLoadingDialog()
        if(it is ApiResult.Failed) {
            ToastUtils.showError(it)
        } else if(it is ApiResult.Success) {
            comp.binding.emptyLayout.root.hide()
            comp.binding.resultLayout.root.show()

            comp.closeTs = it.data.closeTs
            // refreshTask is queued on the UI thread and runs after this method returns, so it
            // already sees regionUser.
            comp.binding.resultLayout.root.post(comp.refreshTask)

            comp.regionUser = it.data
            // updateDisplay decides which layout is finally shown. For search types other than 3
            // it hides both layouts again.
            comp.updateDisplay()
        }
    }

}

package com.lanlatix.weparty.skin

import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshLayoutApi
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

// Reloads the skin list when the refresh layout triggers it
class SkinRetryListener(private val activity: SkinListActivity) : OnRefreshListener {
    /**
     * The result argument is ignored, so every retry reloads the whole skin list from the view
     * model.
     */
    override fun onRefresh(result: RefreshLayoutApi) {
        activity.viewModel.getAppSkinList()
    }
}

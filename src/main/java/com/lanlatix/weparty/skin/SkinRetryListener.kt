package com.lanlatix.weparty.skin

import refreshapi.RefreshLayoutApi
import refreshlistener.RetryListener

// Reloads the skin list when the refresh layout triggers it
class SkinRetryListener(private val activity: SkinListActivity) : RetryListener {
    /**
     * The result argument is ignored, so every retry reloads the whole skin list from the view
     * model.
     */
    override fun onRetry(result: RefreshLayoutApi) {
        activity.viewModel.loadAppSkinList()
    }
}

/*
 * Pull-to-refresh on the blacklist reloads it by calling the activity's onObserveViewModel; the
 * refresh layout argument is not used.
 */
package com.lanlatix.weparty.setting.blacklist

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class BlackListRefreshListener(private val activity: BlackListActivity) : OnRefreshListener {
    override fun onRefresh(value: RefreshLayout) {
        activity.onObserveViewModel()
    }
}

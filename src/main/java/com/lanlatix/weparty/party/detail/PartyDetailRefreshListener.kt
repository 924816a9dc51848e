/*
 * On pull-to-refresh, asks the activity's view model to reload the party detail for the current
 * partyId, and with no partyId no reload is requested.
 */
package com.lanlatix.weparty.party.detail

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer

class PartyDetailRefreshListener(private val activity: PartyDetailActivity) : OnRefreshListener {

    override fun onRefresh(event: RefreshContainer) {
        activity.partyId?.let { activityId ->
            activity.partyViewModel.getPartyActivityDetail(activityId)
        }
    }
}

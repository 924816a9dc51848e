package com.lanlatix.weparty.party.detail

import refresh.RefreshListener
import refreshview.RefreshContainer

class PartyDetailRefreshListener(private val activity: PartyDetailActivity) : RefreshListener {

    override fun onRefresh(event: RefreshContainer) {
        // Without a partyId the refresh requests nothing, so the existing detail stays on screen.
        activity.partyId?.let { activityId ->
            activity.viewModel.getPartyActivityDetail(activityId)
        }
    }
}

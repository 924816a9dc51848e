/*
 * Asks the view model to close the loaded party and passes the result to
 * CloseConfirmResultHandler; does nothing before details load.
 */
package com.lanlatix.weparty.party.detail

class CloseConfirmAction(private val activity: PartyDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.statusInfo?.let {
            activity.partyViewModel.closePartyActivity(it.activityId).observe(activity, CloseConfirmResultHandler(activity))
        }
    }
}

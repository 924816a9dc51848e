/*
 * Shows a loading dialog on click, then fetches the official party config and hands the result to
 * CreatePartyObserver.
 */
package com.lanlatix.weparty.party.square

import android.view.View

class PartySquareClickListener constructor(val activity: PartySquareActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showLoadingDialog()
        activity.partyViewModel.getPartyActivityOfficialConfig(false).observe(activity, CreatePartyObserver(activity))
    }
}

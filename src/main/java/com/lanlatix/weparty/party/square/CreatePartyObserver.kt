/*
 * Called with the result of the official party-activity config request: it always dismisses the
 * loading dialog, then on success opens the party edit screen in create mode or shows the
 * creation-limit toast. Failed results are silently dropped.
 */
package com.lanlatix.weparty.party.square

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.party.data.PartyEditType
import com.lanlatix.weparty.party.R
import app.common.base.Result2
import party.activity.PartyActivityOfficialConfigRes
import resource.ResourceUtils
import toast.ToastUtils

class CreatePartyObserver(
    private val activity: PartySquareActivity,
) : (Result2<PartyActivityOfficialConfigRes>) -> Unit {
    override fun invoke(result: Result2<PartyActivityOfficialConfigRes>) {
        activity.dismissLoadingDialog()
        if (result is Result2.Success<PartyActivityOfficialConfigRes>) {
            // Comparing with true sends a null flag to the limit toast.
            if (result.data.hasNewActivityChance == true) {
                Router.createRequest(activity, "/party/edit_party").apply {
                    intent.putExtra("extra_edit_type", PartyEditType.Create.type)
                }.route()
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.party_create_activity_limit))
            }
        }
    }
}

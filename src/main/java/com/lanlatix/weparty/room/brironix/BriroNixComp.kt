/*
 * Shows the current user's gift-wish dialog at most once per calendar day when a room component
 * loads. It first checks the stored time of the last showing in BriroNixLocalService and stops if
 * that was today. Otherwise it observes the user's wish info, tied to the view lifecycle. It opens
 * the dialog only for a success result that has wishes and the UnWish status. It stamps the time
 * before showing, and onNewIntent runs the same check again.
 */
package com.lanlatix.weparty.room.brironix

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.brironix.data.BriroNixLocalService
import app.common.base.Result2
import app.common.base.lazyNone
import java.util.Date

class BriroNixComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    /**
     * Resolved from the host on first use; when it is null, the whole observe chain is skipped and
     * nothing is shown.
     */
    private val briroNixViewModel by lazyNone { OperationModule.getActivityViewModel(host) }

    override fun onImmediateLoad() {
        val lastShowBriroNixTime = BriroNixLocalService.showBriroNixTime
        // A stored value of 0 or less means no showing was recorded, so the same-day check is
        // skipped.
        if (lastShowBriroNixTime > 0) {
            val isToDay = DateTimeUtils.daysBetween(Date(), Date(BriroNixLocalService.showBriroNixTime)) == 0L
            if (isToDay) {
                return
            }
        }

        briroNixViewModel?.getLiveDataForRoom(ProfileModule.getSelfUid(), false)?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success<*>) {
                // A success whose data is not UserBriroNixInfo ends handling of this emission.
                val briroNixInfo = result.data as? UserBriroNixInfo ?: return@observe
                if (briroNixInfo.giftWishes.isEmpty()) {
                    return@observe
                }
                if (briroNixInfo.status == BriroNixStatus.UnWish.status) {
                    val lastShownTime = BriroNixLocalService.showBriroNixTime
                    // Checked again inside the observer because emissions can arrive after an
                    // earlier one already stamped today's time; that case returns here.
                    if (lastShownTime > 0 && DateTimeUtils.daysBetween(Date(), Date(lastShownTime)) == 0L) {
                        return@observe
                    }
                    // Stamped before the route lookup, so the day counts as used even if no dialog
                    // is returned.
                    BriroNixLocalService.showBriroNixTime = System.currentTimeMillis()

                    // The router returns the dialog for this path or null; with null, nothing is
                    // shown.
                    val dialog = Router.getService("/operation/gift_wish") as BaseDialogFragment?
                    dialog?.let {
                        val bundle = Bundle()
                        bundle.putLong("extra_uid", ProfileModule.getSelfUid())
                        bundle.putParcelable("extra_gift_wish_info", briroNixInfo)
                        it.arguments = bundle
                        it.show(fragmentManager)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onImmediateLoad()
    }

}

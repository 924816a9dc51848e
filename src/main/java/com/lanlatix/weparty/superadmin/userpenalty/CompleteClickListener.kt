/*
 * Checks the activity's penalty form on click in a fixed order: target text, reason, at least one
 * checked operation, then at least one image or video. The first failed check shows a toast and
 * stops. A valid form is queried by room ID, then user ID, then typed name, and a matching
 * callback observes the result with the chosen operations and media paths.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import android.view.View
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import com.lanlatix.weparty.superadmin.R
import penalty.data.PunishmentOperationItem
import toast.showToast as toast

class CompleteClickListener(private val activity: UserPenaltyActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.apply {
            // Trimming makes input that holds only spaces count as empty.
            val uidOrName = binding.input.text.toString().trim()
            if (uidOrName.isEmpty()) {
                R.string.super_admin_user_penalty_must_user_id.toast(0)
                return
            }
            if (punishmentReasonType == PunishmentReasonType.UN_KNOWN) {
                R.string.super_admin_user_penalty_must_punishment_reason.toast(0)
                return
            }
            // Adapter items of other types are ignored, and only checked operation items count.
            val operationTypes = punishmentOperationsAdapter.items.filterIsInstance<PunishmentOperationItem>()
                .filter { it.checked }.map { it.operationType }
            if (operationTypes.isEmpty()) {
                R.string.super_admin_user_penalty_must_punishment_operation.toast(0)
                return
            }

            // Items without a path are dropped, so uploads that have no paths count as no
            // evidence.
            val picUrls = binding.uploadImages.getItems().mapNotNull { it.path }
            val videoUrls = binding.uploadVideos.getItems().mapNotNull { it.path }
            if (picUrls.isEmpty() && videoUrls.isEmpty()) {
                R.string.super_admin_user_penalty_must_evidence.toast(0)
                return
            }

            // A positive room ID wins over everything else, e.g. roomId 5 with userId 9 queries
            // room 5.
            if (roomId > 0L) {
                roomViewModel?.getRoomInfoBy(roomId)?.observe(this, CompleteRoomInfoCallback(this, operationTypes, picUrls, videoUrls))
            } else if (userId > 0L) {
                profileViewModel?.getUserInfo(userId)?.observe(this, CompleteUserInfoCallback(this, operationTypes, picUrls, videoUrls))
            } else {
                // With neither ID positive, the trimmed input text is looked up as a name.
                profileViewModel?.queryByName(uidOrName)?.observe(this, CompleteUserInfoCallbackAlt(this, operationTypes, picUrls, videoUrls))
            }
        }
    }
}

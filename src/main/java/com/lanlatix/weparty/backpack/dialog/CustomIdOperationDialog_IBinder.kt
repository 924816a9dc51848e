/*
 * Fills a CustomIdOperationDialog's fields from its arguments bundle, so it must run after the
 * arguments are set. With no bundle, every field keeps its current value. Numeric fields accept
 * either a stored number or a numeric string.
 */
package com.lanlatix.weparty.backpack.dialog

import com.lanlatix.frame.router.RouterInjector

class CustomIdOperationDialog_IBinder : RouterInjector {
    override fun inject(dialogFragment: Any) {
        dialogFragment as CustomIdOperationDialog
        val arguments = dialogFragment.arguments
        val bundle = dialogFragment.arguments
        if (arguments != null && bundle != null) {
            // getInt returns the default when the key is missing or holds another type, so a
            // string "3" gives 3. An unparsable string falls back to the current opType, then 0.
            // The same order applies to giveToCount and roomId.
            dialogFragment.opType =
                bundle!!.getInt("extra_op_type", dialogFragment.arguments?.getString("extra_op_type")?.toIntOrNull() ?: dialogFragment.opType ?: 0)
        } else {
            dialogFragment.opType = dialogFragment.opType
        }

        dialogFragment.packageInfo = if (dialogFragment.arguments == null) {
            dialogFragment.packageInfo
        } else {
            // Parcelable fields become null when their key is absent, replacing any earlier value.
            dialogFragment.arguments?.getParcelable("extra_package_info")
        }

        dialogFragment.giveToUserInfo = if (dialogFragment.arguments == null) {
            dialogFragment.giveToUserInfo
        } else {
            dialogFragment.arguments?.getParcelable("extra_give_to_user_info")
        }

        dialogFragment.giveToCount = if (dialogFragment.arguments != null && bundle != null) {
            bundle!!.getInt("extra_give_to_count", dialogFragment.arguments?.getString("extra_give_to_count")?.toIntOrNull() ?: dialogFragment.giveToCount ?: 0)
        } else {
            dialogFragment.giveToCount
        }

        dialogFragment.roomId = if (dialogFragment.arguments != null && bundle != null) {
            bundle!!.getLong("extra_room_id", dialogFragment.arguments?.getString("extra_room_id")?.toLongOrNull() ?: dialogFragment.roomId ?: 0L)
        } else {
            dialogFragment.roomId
        }
    }
}

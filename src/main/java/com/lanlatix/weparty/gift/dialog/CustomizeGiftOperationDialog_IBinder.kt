package com.lanlatix.weparty.gift.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GiftInfo

/**
 * Copies route arguments from the dialog's arguments bundle into its fields.
 */
class CustomizeGiftOperationDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as CustomizeGiftOperationDialog).let { p ->
            // Verify whether the parameter passed by route exist, then get the assigned value.
            if (p.arguments != null) {
                // Get bundle instance of target's arguments, and if the parameter is exist, override it.
                val bundle =
                    p.arguments?.getString("extra_op_type")?.toIntOrNull()
                        ?: p.type ?: 0
                p.type = p.arguments?.getInt(
                    "extra_op_type",
                    bundle
                )
            } else {
                // With no arguments bundle, the existing field values are kept.
                p.type = p.type
            }
            // Verify whether the parameter passed by route exist, then get the assigned value.
            if (p.arguments == null) {
                p.customGiftConfig = p.customGiftConfig
            } else {
                // Get bundle instance of target's arguments, and if the parameter is exist, override it.
                val bundle =
                    p.arguments?.getParcelable<Parcelable>("extra_custom_gift_config")
                // A missing key or a Parcelable of another class yields null and clears the field,
                // even if it was already set.
                p.customGiftConfig = bundle as? CustomGiftConfig
            }
            // Verify whether the parameter passed by route exist, then get the assigned value.
            if (p.arguments == null) {
                p.customGiftInfo = p.customGiftInfo
            } else {
                // Get bundle instance of target's arguments, and if the parameter is exist, override it.
                val bundle =
                    p.arguments?.getParcelable<Parcelable>("extra_custom_gift_info")
                // A missing key or a Parcelable that is not a GiftInfo sets the field to null.
                p.customGiftInfo = bundle as? GiftInfo
            }
        }
    }
}

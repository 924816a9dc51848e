/*
 * Copies route extras from an OtherGoodsReviewDialog's arguments into its two URL fields and its
 * isInUse flag. Each field keeps its current value when the arguments are null or the key has no
 * usable entry.
 */
package com.lanlatix.weparty.store.othergoods

import com.lanlatix.frame.router.RouterInjector

public class OtherGoodsReviewDialog_IBinder : RouterInjector {

    public override fun inject(target: Any) {
        val receiver = target as OtherGoodsReviewDialog
        receiver.dynamicUrl = if (receiver.arguments != null) {
            receiver.arguments?.getString("extra_dynamic_url") ?: receiver.dynamicUrl
        } else {
            receiver.dynamicUrl
        }
        receiver.resourceUrl = if (receiver.arguments != null) {
            receiver.arguments?.getString("extra_resource_url") ?: receiver.resourceUrl
        } else {
            receiver.resourceUrl
        }
        val arguments = receiver.arguments
        receiver.isInUse = if (arguments != null) {
            // A string extra, when present, decides the default for the boolean lookup
            val defaultValue = arguments.getString("extra_resource_used_btn_statue")?.toBoolean()
                ?: (receiver.isInUse ?: false)
            // getBoolean returns the default when the key holds a non-boolean, so a string extra
            // "true" still yields true, while a real boolean extra is returned as is.
            arguments.getBoolean("extra_resource_used_btn_statue", defaultValue)
        } else {
            receiver.isInUse
        }
    }
}

/*
 * Copies the two URL extras from a RingReviewDialog's arguments into its fields, keeping each
 * current value when the bundle is null or holds no string under the key. A target of any other
 * type throws ClassCastException.
 */
package com.lanlatix.weparty.store.ring

import com.lanlatix.frame.router.RouterInjector

public class RingReviewDialog_IBinder : RouterInjector {

    public override fun inject(target: Any) {
        val receiver = target as RingReviewDialog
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
    }
}

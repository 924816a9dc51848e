/*
 * Copies the used-button flag from the dialog's argument bundle into isInUse, accepting a Boolean
 * or a String, and leaves the field as it is when there are no arguments.
 */
package com.lanlatix.weparty.store.frame

import com.lanlatix.frame.router.RouterInjector

class BackpackFrameReviewDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val _Target = target as BackpackFrameReviewDialog
        _Target.isInUse = _Target.arguments?.let {
            // Any string other than "true" (case ignored), such as "yes", parses to false, not
            // null, so it replaces the current value.
            it.getBoolean(
                "extra_resource_used_btn_statue",
                // 先尝试解析字符串形式的值，否则使用原有值保底
                it.getString("extra_resource_used_btn_statue")?.toBoolean() ?: _Target.isInUse ?: false
            )
        } ?: _Target.isInUse
    }
}

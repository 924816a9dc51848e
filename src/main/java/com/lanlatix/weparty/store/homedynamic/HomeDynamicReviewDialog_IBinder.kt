/*
 * Fills isInUse and scene from the dialog's argument bundle. Each key is read as its typed value
 * first, then as a parsable string, and otherwise the field keeps its current value.
 */
package com.lanlatix.weparty.store.homedynamic

import com.lanlatix.frame.router.RouterInjector

class HomeDynamicReviewDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val _Target = target as HomeDynamicReviewDialog
        _Target.isInUse = _Target.arguments?.let {
            it.getBoolean(
                "extra_resource_used_btn_statue",
                // 先尝试解析字符串形式的值，否则使用原有值保底
                it.getString("extra_resource_used_btn_statue")?.toBoolean() ?: _Target.isInUse ?: false
            )
        } ?: _Target.isInUse
        _Target.scene = _Target.arguments?.let {
            // A non-numeric string such as "abc" gives null from toIntOrNull, so scene keeps its
            // current value, or 0 if that is null.
            it.getInt(
                "extra_scene",
                // 先尝试解析字符串形式的值，否则使用原有值保底
                it.getString("extra_scene")?.toIntOrNull() ?: _Target.scene ?: 0
            )
        } ?: _Target.scene
    }
}

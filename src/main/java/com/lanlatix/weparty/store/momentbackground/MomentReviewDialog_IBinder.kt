/*
 * Copies the scene and in-use flag from the MomentReviewDialog's arguments when the router injects
 * it; with null arguments both keep their current values.
 */
package com.lanlatix.weparty.store.momentbackground

import com.lanlatix.frame.router.RouterInjector

class MomentReviewDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as MomentReviewDialog
        // The typed extra wins; a string extra, then the current value, is only the default.
        activity.isInUse = activity.arguments?.let { (activity.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: activity.isInUse ?: false).let { fallback ->
            it.getBoolean("extra_resource_used_btn_statue", fallback)
        } } ?: activity.isInUse
        // A null current scene defaults to 0. For example, the string "1" with no int entry gives
        // a fallback of 1, which getInt returns.
        activity.scene = activity.arguments?.let { (activity.arguments?.getString("extra_scene")?.toIntOrNull() ?: activity.scene ?: 0).let { fallback ->
            it.getInt("extra_scene", fallback)
        } } ?: activity.scene
    }
}

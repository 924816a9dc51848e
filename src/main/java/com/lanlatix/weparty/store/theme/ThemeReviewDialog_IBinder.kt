/*
 * Copies the used-button state and the scene from a ThemeReviewDialog's arguments into its fields,
 * and keeps the current field values when there are no arguments.
 */
package com.lanlatix.weparty.store.theme

import com.lanlatix.frame.router.RouterInjector

class ThemeReviewDialog_IBinder : RouterInjector {
    override fun inject(target: Any){
        val targetDialog = target as ThemeReviewDialog
        targetDialog.isInUse = targetDialog.arguments?.let {
            // The typed Boolean is read first; a string form is parsed instead, and failing both,
            // the existing isInUse or false is used.
            it.getBoolean("extra_resource_used_btn_statue", it.getString("extra_resource_used_btn_statue")?.toBoolean()?:targetDialog.isInUse?:false)
        } ?:targetDialog.isInUse
        targetDialog.scene = targetDialog.arguments?.let {
            it.getInt("extra_scene", it.getString("extra_scene")?.toIntOrNull()?:targetDialog.scene?:0)
        } ?:targetDialog.scene
    }
}

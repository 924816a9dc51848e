/*
 * Copies the UserPackageInfo stored under "extra_package_info" in a LetterIdOperationDialog's
 * arguments into its packageInfo field.
 */
package com.lanlatix.weparty.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.backpack.UserPackageInfo

class LetterIdOperationDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as LetterIdOperationDialog
        // With no arguments the current value is kept; with arguments, a missing or
        // non-UserPackageInfo extra sets it to null.
        dialog.packageInfo = if (dialog.arguments == null) {
            dialog.packageInfo
        } else {
            val extraObject = dialog.arguments?.getParcelable<Parcelable>("extra_package_info")
            extraObject as? UserPackageInfo
        }
    }
}

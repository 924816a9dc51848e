/*
 * Copies the "extra_package_info" Parcelable from a CoupleWeekAwardDialog's arguments into its
 * packageInfo.
 */
package com.lanlatix.weparty.couple.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.backpack.UserPackageInfo

/**
 * Injects router arguments into [CoupleWeekAwardDialog].
 */
class CoupleWeekAwardDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // Any other target type throws ClassCastException here.
        target as CoupleWeekAwardDialog
        val targetArgs = target.arguments
        // Null arguments keep the current packageInfo; a missing key or any other type sets it to
        // null.
        target.packageInfo = if (targetArgs == null) target.packageInfo else targetArgs.getParcelable<Parcelable>("extra_package_info") as? UserPackageInfo ?: null
    }
}

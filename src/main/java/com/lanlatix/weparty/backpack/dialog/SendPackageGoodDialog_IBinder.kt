package com.lanlatix.weparty.backpack.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.backpack.UserPackageInfo

class SendPackageGoodDialog_IBinder : RouterInjector {

    override fun inject(target: Any) {
        // Throws ClassCastException if the target is not a SendPackageGoodDialog.
        val dialog: SendPackageGoodDialog = target as SendPackageGoodDialog
        // Without arguments the current value is kept; otherwise it is read from the arguments.
        dialog.packageInfo = if (dialog.arguments == null) {
            dialog.packageInfo
        } else {
            // A missing key or a value that is not a UserPackageInfo yields null, replacing any
            // value already set.
            dialog.arguments?.getParcelable<android.os.Parcelable>("extra_package_info") as? UserPackageInfo
        }
    }
}

/*
 * Fills DrariToDialog.drariToRes from the fragment arguments under the key
 * "extra_new_comer_package_res".
 */
package com.lanlatix.weparty.operation.drarito.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.operation.drarito.data.DrariToRes

class DrariToDialog_IBinder : RouterInjector {
    override fun inject(target: Any): Unit = with(target as DrariToDialog) {
        // Without arguments, any value already set is kept. With arguments, a missing key or a
        // value of another type sets it to null.
        this.drariToRes = if (arguments == null) {
            drariToRes
        } else {
            arguments?.getParcelable<DrariToRes?>("extra_new_comer_package_res").let {
                if (it is DrariToRes) it else null
            }
        }
    }
}

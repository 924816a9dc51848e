/*
 * Copies the "extra_source" argument into a RechargePackageFragment's source, taking an int or a
 * numeric string, else keeping the current source, then 0.
 */
package com.lanlatix.weparty.operation.rechargepackage

import com.lanlatix.frame.router.RouterInjector

class RechargePackageFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        with(target as RechargePackageFragment) {
            source = if (this.arguments != null)
                arguments?.getInt("extra_source", this.arguments?.getString("extra_source")?.toIntOrNull() ?: source ?: 0)
                    ?: source else source
        }
    }
}

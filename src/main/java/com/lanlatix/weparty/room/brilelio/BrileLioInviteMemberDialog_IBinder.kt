/*
 * Fills a BrileLioInviteMemberDialog's brileLio field from its arguments bundle, read under the
 * key extra_guard_treasure.
 */
package com.lanlatix.weparty.room.brilelio

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.brilelio.data.BrileLioData

class BrileLioInviteMemberDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as BrileLioInviteMemberDialog).let {
            // 自己的字段
            it.brileLio =
                if (it.arguments == null) it.brileLio else it.arguments?.getParcelable<BrileLioData>(
                    "extra_guard_treasure"
                ) as? BrileLioData
            Unit
        }
    }
}

/*
 * Copies the serialized mic seat index from an OwnerEmptySeatOperateFragment's arguments into
 * micIndex; without arguments the current value stays, and a non-MicIndex value becomes null.
 */
package com.lanlatix.weparty.room.micseat.operate

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.room.sdk.data.MicIndex

class OwnerEmptySeatOperateFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as OwnerEmptySeatOperateFragment
        target.micIndex = if (target.arguments == null) target.micIndex else target.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
    }
}

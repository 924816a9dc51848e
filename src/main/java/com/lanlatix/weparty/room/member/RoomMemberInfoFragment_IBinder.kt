/*
 * Fills the fragment's uid and mic seat index from its arguments bundle.
 */
package com.lanlatix.weparty.room.member

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.room.sdk.data.MicIndex

/**
 * 参数注入器
 */
class RoomMemberInfoFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        target as RoomMemberInfoFragment
        // A stored long wins; otherwise a string such as "42" is parsed, then the current uid is
        // used, then 0.
        target.uid = target.arguments?.getLong("extra_uid", target.arguments?.getString("extra_uid")?.toLongOrNull() ?: target.uid ?: 0) ?: target.uid
        target.micIndex = if (target.arguments == null) target.micIndex else target.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
    }
}

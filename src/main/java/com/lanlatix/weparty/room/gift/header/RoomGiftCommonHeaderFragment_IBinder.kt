/*
 * Sets headerType from the serializable extra_header_type argument. With no arguments the field
 * keeps its value. A missing key or a value of another type becomes null through the safe cast.
 */
package com.lanlatix.weparty.room.gift.header

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.room.data.RoomGiftHeaderType
import java.io.Serializable

class RoomGiftCommonHeaderFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val fragment = target as RoomGiftCommonHeaderFragment
        fragment.headerType = if (fragment.arguments == null) {
            fragment.headerType
        } else {
            val arg: Serializable? = fragment.arguments
                ?.getSerializable("extra_header_type")
            arg as? RoomGiftHeaderType
        }
    }
}

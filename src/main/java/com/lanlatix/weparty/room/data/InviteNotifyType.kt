/*
 * Maps integer invite notification codes to their enum constants.
 */
package com.lanlatix.weparty.room.data

enum class InviteNotifyType(val type: Int) {
    InviteUser(1)
    ;
    companion object {
        /**
         * Returns null for a null input or for any code without a constant, e.g. 2.
         */
        fun fromValue(integer: Int?): InviteNotifyType? {
            InviteNotifyType.values().forEach {
                if (integer != null && it.type == integer) return it
            }
            return null
        }
    }
}

/*
 * Maps family message subtypes to integer codes; findByType returns null for a null or unknown
 * code.
 */
package com.lanlatix.weparty.module.message.data

enum class FamilyMessageSubType(val type: Int) {
    MESSAGE_INVITE_FAMILY(5);

    companion object{
        fun findByType(integer: Int?):FamilyMessageSubType?{
            return values().find { it.type == integer }
        }
    }
}

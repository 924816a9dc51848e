/*
 * Pairs two relationship kinds with their integer codes, 2 and 3.
 */
package com.lanlatix.weparty.module.profile.data

enum class RelationshipType(val type: Int) {
    NOTE_NAME(2),
    SPECIAL_FOLLOW(3)
}

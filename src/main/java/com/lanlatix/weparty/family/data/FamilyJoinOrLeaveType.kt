/*
 * Gives the numeric code for joining or leaving a family.
 */
package com.lanlatix.weparty.family.data

enum class FamilyJoinOrLeaveType(val type: Int) {
    JOIN(1),
    LEAVE(2)
}

/*
 * Pairs three enum constants with the integer codes 1, 2 and 3, kept in type.
 */
package com.lanlatix.weparty.module.family.data

enum class ContributeType(val type: Int) {
    SESSION(1),
    DAY(2),
    WEEKLY(3),
}

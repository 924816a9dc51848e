/*
 * Lists VIP levels from zero to six, each with its integer value.
 */
package com.lanlatix.weparty.module.profile.data

enum class VIPLevel(val level: Int) {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6);

    companion object
}

/*
 * Maps the use and stop-using skin operations to the integer codes 1 and 2.
 */
package com.lanlatix.weparty.skin.data

//USE：用 NO_USE：不用
enum class UserSkinOpType(val type: Int) {
    USE(1),
    NO_USE(2)
}

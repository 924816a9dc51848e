/*
 * Gives each share user category a fixed integer code, 1 or 2.
 */
package com.lanlatix.weparty.module.share.data

enum class ShareUserType(val type: Int) {
    EmulatorOrVirtual(1),
    AD(2),
}

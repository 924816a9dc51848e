/*
 * Enumerates PKMode values, of which TEAM is the only constant.
 */
package com.lanlatix.weparty.module.norvovo.data

enum class PKMode {
    TEAM
}

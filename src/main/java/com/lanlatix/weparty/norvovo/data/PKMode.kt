/*
 * Declares the single mode TEAM, with no codes or lookup attached.
 */
package com.lanlatix.weparty.norvovo.data

enum class PKMode {
    TEAM
}

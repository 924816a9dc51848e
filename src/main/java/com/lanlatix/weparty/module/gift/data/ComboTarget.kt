/*
 * Names combo milestones, each bound to a count: 7, 17, 77, 100.
 */
package com.lanlatix.weparty.module.gift.data

enum class ComboTarget(val count: Int) {
    Good(7),
    Great(17),
    Perfect(77),
    Amazing(100);

    companion object
}

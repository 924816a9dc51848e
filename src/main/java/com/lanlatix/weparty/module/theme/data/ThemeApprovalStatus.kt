/*
 * Maps a theme's review state to the integer codes 0, 1 and 2.
 */
package com.lanlatix.weparty.module.theme.data

enum class ThemeApprovalStatus(val status: Int) {
    UNDER_REVIEW(0),
    AUDI_PASSED(1),
    AUDIT_NOT_PASSED(2)
}

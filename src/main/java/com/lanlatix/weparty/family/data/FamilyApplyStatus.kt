/*
 * Maps integer apply-status codes to states; fromStatus returns the matching constant, or INVALID
 * when the code is null or unknown.
 */
package com.lanlatix.weparty.family.data

enum class FamilyApplyStatus(val status: Int) {
    INVALID(-1),
    TO_HANDLE(0),
    PASSED(1),
    REJECTED(2),
    ;

    companion object {
        fun fromStatus(status: Int?): FamilyApplyStatus {
            FamilyApplyStatus.values().forEach {
                if (it.status == status) {
                    return it
                }
            }
            return INVALID
        }
    }
}

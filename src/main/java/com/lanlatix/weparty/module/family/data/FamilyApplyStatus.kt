/*
 * Lists the join-application states as int codes, with -1 marking INVALID.
 */
package com.lanlatix.weparty.module.family.data

/**
 * 加入家族申请-申请状态
 */
enum class FamilyApplyStatus(val status: Int) {
    INVALID(-1),
    TO_HANDLE(0), //待处理
    PASSED(1), //已通过
    REJECTED(2), //已拒绝
    ;

    companion object
}

/*
 * Three contexts for the couple showcase, by whose profile is shown.
 */
package com.lanlatix.weparty.couple.data

enum class CoupleShowcaseEmptyType {
    /**
     * 当前是自己的资料
     */
    Self,

    /**
     * 当前是在看cp配对的人资料
     */
    LookCouple,

    /**
     * 当前是在看正常人的资料
     */
    LookOther
}

/*
 * Maps the integer gender code used in data to an enum value.
 */
package com.lanlatix.weparty.profile.data

/**
 * 性别定义
 */
enum class Gender(val gender: Int) {
    /** 未初始化 */
    NO_INIT(-1),
    /** 女性  */
    FEMALE(0),
    /** 男性  */
    MALE(1);

    companion object {
        /**
         * Any code other than 0 or 1, such as 5, yields NO_INIT rather than throwing.
         */
        fun fromValue(value: Int): Gender {
            return when (value) {
                FEMALE.gender -> FEMALE
                MALE.gender -> MALE
                else -> NO_INIT
            }
        }
    }
}

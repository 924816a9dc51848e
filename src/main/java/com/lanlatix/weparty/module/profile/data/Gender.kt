/*
 * Gender integer codes map to enum values, and fromValue turns any code other than 0 or 1 into
 * NO_INIT.
 */
package com.lanlatix.weparty.module.profile.data

enum class Gender(val gender: Int) {
    NO_INIT(-1),
    FEMALE(0),
    MALE(1);

    companion object GenderResolver {
        /**
         * For example, null or -1 both resolve to NO_INIT.
         */
        fun fromValue(integer: Int?): Gender = when (integer) {
            FEMALE.gender -> FEMALE
            MALE.gender -> MALE
            else -> NO_INIT
        }
    }
}

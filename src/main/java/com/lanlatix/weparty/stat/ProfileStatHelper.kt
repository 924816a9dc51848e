package com.lanlatix.weparty.stat

/**
 * Holds whether the signed-in user has completed the initial profile.
 */
object ProfileStatHelper {

    @Volatile
    private var profileCompleted: Boolean = false

    fun setProfileCompleted(completed: Boolean) {
        profileCompleted = completed
    }
}

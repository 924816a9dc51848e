/*
 * Declares one query, isMVP, giving a Boolean for a uid.
 */
package room.mvp

interface MvpChecker {

    fun isMVP(uid: Long): Boolean
}

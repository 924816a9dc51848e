/*
 * Single-method callback that receives a clicked user's uid.
 */
package app.rocket.listener

interface UserClickListener {

    fun clickUser(uid: Long)
}

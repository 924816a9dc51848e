/*
 * Callbacks from a user card for avatar clicks, message popups, say-hi messages and gifts, and
 * whether say-hi is shown.
 */
package room.usercard

import android.view.View
import app.chat.message.Message2
import app.chat.message.SayHiMessageData

interface UserCardListener {
    fun onAvatarClick(uid: Long)
    fun popupMessageOpWindow(view: View, message: Message2)
    fun sayHi(uid: Long, message: Message2)
    fun showSayHi(): Boolean
    fun sendSayHiGift(sayHiMessage: SayHiMessageData)
}

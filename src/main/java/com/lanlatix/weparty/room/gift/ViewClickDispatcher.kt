/*
 * One click listener class serving two targets. Id 0 dismisses a SendGiftFromChatDialog with the
 * clicked view, and any other id calls the float view's close callback, if one is set.
 */
package com.lanlatix.weparty.room.gift

import android.view.View
import android.view.View.OnClickListener
import com.lanlatix.weparty.room.minimize.view.MinimizedRoomFloatView

// Shared click listener; id selects which target's click handler runs.
public class ViewClickDispatcher(
    val target: Any,
    val id: Int,
) : OnClickListener {
    public override fun onClick(v: View) {
        when(id) {
            // The target must match the type its id expects, or the cast throws on click.
            0 ->             (target as SendGiftFromChatDialog).dismissDialog(v)

            else -> (target as MinimizedRoomFloatView).onCloseClick?.invoke()
        }
    }
}

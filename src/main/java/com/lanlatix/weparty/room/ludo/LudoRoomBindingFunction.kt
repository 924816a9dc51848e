/*
 * Wraps FragmentLudoRoomBinding.bind, mapping an already inflated view to its generated binding
 * without inflating anything new.
 */
package com.lanlatix.weparty.room.ludo

import android.view.View
import databinding.FragmentLudoRoomBinding

object LudoRoomBindingFunction : (View) -> FragmentLudoRoomBinding {
    override fun invoke(view: View): FragmentLudoRoomBinding {
        return FragmentLudoRoomBinding.bind(view)
    }
}

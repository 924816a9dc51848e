/*
 * A frame layout that inflates its invite button layout straight into itself when built and keeps
 * no reference to the generated binding.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import databinding.NewRoomInviteButtonBinding
import app.ui.visibility.ViewVisibilityUtils

class InviteNewRoomUserButtonLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    init {
        NewRoomInviteButtonBinding.inflate(ViewVisibilityUtils.inflater(this), this)
    }
}

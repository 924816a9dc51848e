/*
 * A ConstraintLayout that inflates the room activity layout into itself and exposes the binding
 * publicly so callers can reach its child views.
 */
package com.lanlatix.weparty.room.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewRoomActivityBinding

class RoomActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    val viewBinding = ViewRoomActivityBinding.inflate(LayoutInflater.from(context), this)
}

package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.weparty.R
import resource.ResourceUtils

/**
 * A room's id as the lists show it ("ID: 123456", as UserIdView shows a user's short id), in
 * the colour of the id_normal_text_color attribute.
 */
class RoomIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RoomIdView)
            if (ta.hasValue(R.styleable.RoomIdView_id_normal_text_color)) {
                setTextColor(ta.getColor(R.styleable.RoomIdView_id_normal_text_color, currentTextColor))
            }
            ta.recycle()
        }
    }

    fun setRoomId(roomId: Long) {
        text = ResourceUtils.getString(R.string.common_short_id, roomId.toString())
    }
}

/*
 * Inflates the gift notice layout into this ConstraintLayout at construction and exposes the
 * binding, through which the effect view sets the background, avatar, gift icon, names and count.
 */
package com.lanlatix.weparty.room.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SendGiftNoticeBinding

class SendGiftNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    internal val binding: SendGiftNoticeBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        binding = SendGiftNoticeBinding.inflate(LayoutInflater.from(context), this)
    }
}

/*
 * A constraint layout that inflates BannerIndicatorBinding with itself as parent during
 * construction and exposes the binding so callers can reach its views.
 */
package com.lanlatix.weparty.room.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.BannerIndicatorBinding

class RoomGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val viewBinding: BannerIndicatorBinding

    init {
        viewBinding = BannerIndicatorBinding.inflate(LayoutInflater.from(context), this)
    }
}

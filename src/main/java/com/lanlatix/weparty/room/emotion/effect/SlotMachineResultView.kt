/*
 * Inflates the slot-machine result layout into this ConstraintLayout and exposes the binding so
 * its three result image views can be filled in from outside.
 */
package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LayoutSlotmachineResultBinding

class SlotMachineResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LayoutSlotmachineResultBinding

    init {
        binding = LayoutSlotmachineResultBinding.inflate(LayoutInflater.from(context), this)
    }
}

/*
 * A rounded, padded-background row used in game settings lists. It inflates its own binding into
 * itself and takes its title from the first GameSettingListItemView styleable attribute. It also
 * exposes the row's new-item dot.
 */
package com.lanlatix.weparty.room.ludo.setting

import databinding.GameSettingListItemBinding
import app.common.base.lazyNone as fastLazy
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import resource.color
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.dot.DotView
import com.lanlatix.weparty.room.R
import dimen.dp

class GameSettingListItemView : ConstraintLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Kotlin runs property initializers before this body, so binding and the lazy bg are
        // already usable here.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.GameSettingListItemView)
        // Index 0 is the first attribute in the styleable. If the attribute is not set, the title
        // is left empty.
        binding.title.text = array.getString(0) ?: ""
        array.recycle()
        binding.root.background = bg
    }

    val binding = GameSettingListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The rounded rectangle is built once, on its first use in the constructor.
     */
    private val bg by fastLazy {
        DrawableBuilder().rectangle().solidColor(color(com.lanlatix.weparty.R.color.color_FFFFF0CB)).cornerRadius(
            10.dp
        ).build()
    }

    val newDot: DotView get() = binding.newDot
}

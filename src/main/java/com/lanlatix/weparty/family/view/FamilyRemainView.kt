/*
 * Inflates the stats row layout into itself and exposes its binding publicly, so callers fill the
 * row directly; the two-argument constructor passes a style attribute of 0.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import family.binding.StatsRowBinding

class FamilyRemainView : ConstraintLayout{
    val binding= StatsRowBinding.inflate(LayoutInflater.from(context),this, true)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
}

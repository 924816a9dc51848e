/*
 * Shows a family medal as an image with a season label, and keeps the label's position and size in
 * proportion to the view's own height. The binding is inflated when the view is built. A one-shot
 * pre-draw listener then rescales the label, and setMedal can fill in the image and text at any
 * time.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.FamilyMedal
import family.binding.ImageTextItemBinding
import resource.getString

class FamilyMedalView : ConstraintLayout {
    val binding: ImageTextItemBinding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    init {
        // Scale the season label relative to the measured height once the layout is known
        binding.rootView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Zero heights are skipped, so the listener stays attached until a real
                // measurement exists. The first nonzero pass removes it, so the scaling runs only
                // once.
                if (binding.rootView.measuredHeight > 0) {
                    if (binding.rootView.viewTreeObserver.isAlive) {
                        binding.rootView.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    // The layout is designed for a 120dp height. For example, a view measured at
                    // 60dp gives scale 0.5, a 35.5dp top margin and a 3.25sp label.
                    val scale = binding.rootView.measuredHeight.toFloat() / ScreenUtil.dpToPx(120f).toFloat()
                    (binding.nameView.layoutParams as LayoutParams).topMargin = (ScreenUtil.dpToPx(71f) * scale).toInt()
                    binding.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.spToPx(6.5f) * scale)
                }
                return true
            }
        })
    }

    fun setMedal(medal: FamilyMedal) {
        binding.avatarView.setImageUrl(medal.url)
        binding.nameView.text = getString(R.string.family_capital_season_num, medal.season)
    }
}

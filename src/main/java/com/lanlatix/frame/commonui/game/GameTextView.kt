/*
 * A text view that reads a font_weight attribute, maps it to one of five weights and sets the
 * matching font resource as its typeface. Values that match no weight fall back to Regular, and
 * the layout editor keeps the default typeface.
 */
package com.lanlatix.frame.commonui.game

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.R

open class GameTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    enum class GameTextFontWeight(
        val weight: Int
    ) {
        Regular(400),
        Medium(500),
        SemiBold(600),
        Bold(700),
        ExtraBold(800);

        companion object
    }

    var fontWeight: GameTextFontWeight = GameTextFontWeight.Regular

    init {
        // Attributes and the custom font are skipped in the layout editor
        if (!isInEditMode) {
            // Reads font_weight as an integer, defaulting to the current weight of 400. The typed
            // array is recycled in finally, so it is released even if the read throws.
            val attr = context.theme.obtainStyledAttributes(attrs, R.styleable.GameTextView, 0, 0)
                .let { try { it.getInt(R.styleable.GameTextView_font_weight, fontWeight.weight) } finally { it.recycle() } }
            // Only an exact match counts: for example, 550 matches no entry and becomes Regular.
            fontWeight = GameTextFontWeight.entries.firstOrNull { it.weight == attr } ?: GameTextFontWeight.Regular

            val fontResId = when(fontWeight) {
                GameTextFontWeight.Regular -> R.font.baloo2_regular
                GameTextFontWeight.Medium -> R.font.baloo2_medium
                GameTextFontWeight.SemiBold -> R.font.baloo2_semibold
                GameTextFontWeight.Bold -> R.font.baloo2_bold
                GameTextFontWeight.ExtraBold -> R.font.baloo2_extrabold
            }
            typeface = resource.ResourceUtils.getFont(fontResId)
        }
    }
}

package com.lanlatix.frame.commonui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text may carry image spans (textspan.DraweeImageSpan): the spans draw their
 * images with this view's resources; the text itself is set as on any text view.
 */
open class DraweeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)

package com.lanlatix.frame.commonui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 可编辑 DataBindingSpan（如 @ 提及）的输入框；install() 之后，span 作为整体被选中与删除。
 */
open class DataBindingSpanEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr)

/**
 * Sets up the span handling of [SpanEditTextInstaller]; it clears the current text, so call it
 * before any text is put in.
 */
fun DataBindingSpanEditText.install() = SpanEditTextInstaller.install(this)

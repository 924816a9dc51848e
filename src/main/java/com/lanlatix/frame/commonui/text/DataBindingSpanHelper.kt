/*
 * Makes data-bound spans in an EditText act as single units, and builds Spannables from SpanBinder
 * objects. init installs an editable factory and a key listener; on delete, a DataBindingSpan
 * ending at the cursor is selected before the EditText handles the key.
 */
package com.lanlatix.frame.commonui.text

import span.ChatRoomMediaRequest
import textspan.DataBindingSpan
import span.SpanBinder
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import spanwatcher.AppLifecycleListener
import spanwatcher.EmotionViewModel

object DataBindingSpanHelper {

    fun init(editText: AppCompatEditText) {
        editText.text = null
        editText.setEditableFactory(
            ChatRoomMediaRequest(
                EmotionViewModel(SpanBinder::class),
                AppLifecycleListener(SpanBinder::class) { true }
            )
        )
        // handleKey never consumes the key, so the EditText's own delete then acts on the new
        // selection.
        editText.setOnKeyListener { v, keyCode, event ->
            handleKey(v, keyCode, event)
        }
    }

    // 按下删除键时尝试选中光标前的整个 span，不消费事件
    private fun handleKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val editText = v as EditText
            val spannable = editText.text
            selectSpanAtCursor(spannable)
        }
        return false
    }

    fun buildSpannable(text: CharSequence, vararg spans: SpanBinder): Spannable {
        return SpannableStringBuilder(text).apply {
            spans.forEach {
                it.applyTo(this, it.content(), it.flags())
            }
        }
    }

    fun toSpannable(span: SpanBinder): Spannable {
        return span.toSpannable()
    }

    // 若有 span 恰好结束于选区起点，则选中该 span；仅在选区为空时返回 true
    private fun selectSpanAtCursor(spannable: Spannable): Boolean {
        val start = Selection.getSelectionStart(spannable)
        val end = Selection.getSelectionEnd(spannable)
        // Only spans overlapping the selection are checked, and the first one ending at its start
        // is used; for example, a span over 3..7 with the cursor at 7 becomes selected as 3..7.
        val spans = spannable.getSpans(start, end, DataBindingSpan::class.java).firstOrNull() {
            spannable.getSpanEnd(it) == start
        } ?: return false
        Selection.setSelection(spannable, spannable.getSpanStart(spans), spannable.getSpanEnd(spans))
        // A non-empty selection still gets replaced but yields false; handleKey ignores the
        // result.
        return start == end
    }

}

/*
 * Supplies Editables for a TextView that already carry the given NoCopySpans. Each span is laid
 * over the whole new text, from 0 to its length, as exclusive-exclusive, so text typed at either
 * edge falls outside it. With no spans passed, the text is only wrapped.
 */
package textspan

import android.text.Editable
import android.text.NoCopySpan
import android.text.Spannable
import android.text.SpannableStringBuilder

/**
 * 用于TextView Editable不丢失Span
 */
class SpanEditableFactory(
    private vararg val spans: NoCopySpan,
) : Editable.Factory() {

    override fun newEditable(source: CharSequence): Editable {
        return SpannableStringBuilder.valueOf(source).apply {
            spans.forEach {
                setSpan(it, 0, source.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

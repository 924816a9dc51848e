/*
 * Base for chat contents that carry DataBindingSpans. collectSpans stores the spans of an edited
 * text together with their offsets. spansOfType then filters that stored list by span type.
 */
package app.chat.message

import android.text.Editable
import android.text.SpannableStringBuilder
import com.lanlatix.frame.commonui.text.span.DataBindingSpanType
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName
import textspan.DataBindingSpan

/**
 * 支持[DataBindingSpan]的消息内容
 */
abstract class SpannedMessageContent(type: MessageType) : MessageContent(type) {

    @SerializedName("spans")
    var spans: List<DataBindingSpan>? = null
        private set

    fun collectSpans(editable: Editable?) {
        // Null or empty text clears any spans kept from an earlier call.
        if (editable.isNullOrEmpty()) {
            spans = null
        } else {
            (editable as? SpannableStringBuilder)?.run {
                val arr = getSpans(0, length, DataBindingSpan::class.java)
                if (!arr.isNullOrEmpty()) {
                    val collection = mutableListOf<DataBindingSpan>()
                    arr.forEach { span ->
                        val start = getSpanStart(span)
                        val end = getSpanEnd(span)
                        // A value of -1 from getSpanStart or getSpanEnd means the span is no
                        // longer attached, so it is skipped; kept spans get their current offsets
                        // written into the span objects themselves.
                        if (start != -1 && end != -1) {
                            span.start = start
                            span.end = end
                            collection.add(span)
                        }
                    }
                    spans = collection
                }
            }
        }
    }

    fun spansOfType(spanType: DataBindingSpanType): List<DataBindingSpan> {
        // Null spans yield an empty list instead of null.
        val allSpans = spans ?: return emptyList()
        val r = mutableListOf<DataBindingSpan>()
        allSpans.forEach {
            if (it.spanType == spanType) {
                r.add(it)
            }
        }
        return r
    }

}

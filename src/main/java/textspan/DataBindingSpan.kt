/*
 * Base of the span types stored with text. Gson routes their serialization through
 * DataBindingSpanParser. Each span carries its start and end offsets (both 0 until set) and the
 * type given by its subclass.
 */
package textspan

import com.lanlatix.frame.commonui.text.span.DataBindingSpanParser
import com.lanlatix.frame.commonui.text.span.DataBindingSpanType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(DataBindingSpanParser::class)
sealed class DataBindingSpan(
    spanType: DataBindingSpanType
) : SpanApplier {

    @SerializedName("start")
    var start = 0

    @SerializedName("end")
    var end = 0

    @SerializedName("spanType")
    val spanType = spanType
}

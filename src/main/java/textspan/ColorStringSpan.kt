/*
 * Marks a range of text as a coloured string span. apply attaches the span itself and a foreground
 * colour parsed from the fixed color field. The string field is used only for equality, hashing
 * and toString, never when applying.
 */
package textspan

import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan

import com.lanlatix.frame.commonui.text.span.DataBindingSpanType
import com.lanlatix.frame.ext.setSpan
import com.google.gson.annotations.SerializedName

class ColorStringSpan(
    @SerializedName("string")
    private val string: String
) : DataBindingSpan(DataBindingSpanType.COLOR_STRING) {

    /**
     * Serialized under the key "color"; apply parses it on each call.
     */
    @SerializedName("color")
    private val color = "#FFFFEEAB"

    override fun apply(spannable: Spannable, start: Int, end: Int) {
        spannable.setSpan(this, start, end)
        spannable.setSpan(
            ForegroundColorSpan(
                try {
                    Color.parseColor(color)
                } catch (e: Exception) {
                    Color.BLACK
                }
            ),
            start,
            end
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStringSpan) return false

        // Both fields take part, matching hashCode, so equal spans hash alike.
        if (string != other.string) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = string.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorStringDataBindingSpan(string=$string, color=$color)"
    }
}

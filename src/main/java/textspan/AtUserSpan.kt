/*
 * Represents a mention of a user, by uid and name, inside text. apply marks a range with the span
 * itself, a colour span and a click span that forwards to onClick. isStale lets callers find
 * mentions whose text no longer matches getMentionText. Equality covers only uid and name, so two
 * mentions of the same user compare equal whatever their colour, handler or position.
 */
package textspan

import android.graphics.Color
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.lanlatix.frame.commonui.text.span.DataBindingSpanType
import com.lanlatix.frame.ext.setSpan
import com.lanlatix.frame.util.formatUserName
import com.google.gson.annotations.SerializedName

class AtUserSpan(
    @SerializedName("uid")
    val uid: Long,

    @SerializedName("name")
    val name: String

) : DataBindingSpan(DataBindingSpanType.AT_USER), SpanValidator {

    var color: Int? = null

    var onClick: (() -> Unit)? = null

    fun getMentionText(): String {
        return "@${name}".formatUserName() + " "
    }

    override fun isStale(spannable: Spannable): Boolean {
        val start = spannable.getSpanStart(this)
        val end = spannable.getSpanEnd(this)
        // getSpanStart and getSpanEnd return -1 when the span is not in this spannable, so a
        // detached span is never stale. An attached one becomes stale once its covered text
        // changes, for example when one character is deleted.
        if (start >= 0 && end >= 0 && spannable.subSequence(start, end).toString() != getMentionText()) {
            return true
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtUserSpan) return false

        if (uid != other.uid) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun apply(spannable: Spannable, start: Int, end: Int) {
        spannable.setSpan(this, start, end)
        spannable.setSpan(
            ForegroundColorSpan(color ?: Color.parseColor("#7959FF")),
            start,
            end
        )

        // onClick is read when the click happens, so a handler set after apply still runs.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick?.invoke()
            }

            // Left empty so ClickableSpan's link colour and underline are not applied and the
            // colour span above stays visible.
            override fun updateDrawState(ds: TextPaint) {
                // Don`t change the text color and underline.
            }
        }, start, end)
    }

    override fun toString(): String {
        return "AtUserDataBindingSpan(uid=$uid, name=$name)"
    }

    companion object {

        /**
         * Copies only uid and name; color, onClick, start and end start over at their defaults.
         */
        fun AtUserSpan.copy(): AtUserSpan {
            return AtUserSpan(uid, name)
        }
    }
}

package com.lanlatix.frame.commonui.text.span

import com.google.gson.annotations.SerializedName

/**
 * The kinds of DataBindingSpan a message text carries; the serialized name is the wire value that
 * DataBindingSpanParser reads back to pick the span class.
 */
enum class DataBindingSpanType {
    @SerializedName("at_user")
    AT_USER,

    @SerializedName("color_string")
    COLOR_STRING,
}

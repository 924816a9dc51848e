/*
 * Gson model mapping the JSON keys app, t and source, where source is a nested
 * FacebookUtmContentSource.
 */
package app.tracking.utm

import com.google.gson.annotations.SerializedName

data class FacebookUtmContent(
    @SerializedName(value = "app")
    var app: String,

    @SerializedName(value = "t")
    var t: String,

    @SerializedName(value = "source")
    var source: FacebookUtmContentSource
)
